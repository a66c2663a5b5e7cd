/*
 * Lists a question's comments in a vertical RecyclerView. onCreate connects the list to a
 * still-empty adapter and asks RealTiPresenter for the comments of the questionId extra.
 * getCommentDataSuccess later puts the received list into that adapter. Every row is a plain
 * comment with no advert row, so CommentsTest counts seven rows here where the question page shows
 * six plus its advert.
 */
package com.valtabex.qq.goodtilibrary.ui.activities.chapterpractice;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valtabex.qq.goodtilibrary.R;
import com.valtabex.qq.goodtilibrary.service.model.CommentEntity;
import com.valtabex.qq.goodtilibrary.service.presenter.RealTiPresenter;
import com.valtabex.qq.goodtilibrary.service.view.RealTiView;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Every comment of the question given as the questionId extra.
 */
public class LookMoreCommentActivity extends FragmentActivity implements RealTiView {

    @BindView(R.id.rv_comment)
    RecyclerView mRvComment;
    /**
     * The adapter is a field created with the activity, so it exists before setAdapter and keeps
     * its rows across updates. It binds only the name, the thumb count and the content.
     */
    private final BaseQuickAdapter<CommentEntity, BaseViewHolder> mCommentAdapter = new BaseQuickAdapter<CommentEntity, BaseViewHolder>(R.layout.item_user_comment) {
        @Override
        protected void convert(BaseViewHolder helper, CommentEntity item) {
            helper.setText(R.id.tv_user_name, item.getUserName())
                    .setText(R.id.tv_thumb_num, item.getThumbUp() + "")
                    .setText(R.id.tv_comment_content, item.getContent());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_more_comment);
        ButterKnife.bind(this);
        mRvComment.setLayoutManager(new LinearLayoutManager(this));
        mRvComment.setAdapter(mCommentAdapter);
        RealTiPresenter realTiPresenter = new RealTiPresenter(this);
        realTiPresenter.onCreate();
        realTiPresenter.attachView(this);
        // The request starts only after attachView, and a missing extra asks for question 0.
        realTiPresenter.getQuestionCommentData(getIntent().getIntExtra("questionId", 0));
    }

    @Override
    public void getCommentDataSuccess(List<CommentEntity> commentEntityList) {
        // setNewInstance hands the received list to the adapter and redraws it, so a later call
        // replaces the rows instead of appending to them.
        mCommentAdapter.setNewInstance(commentEntityList);
    }
}
