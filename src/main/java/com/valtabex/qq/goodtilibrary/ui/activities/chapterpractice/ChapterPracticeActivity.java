package com.valtabex.qq.goodtilibrary.ui.activities.chapterpractice;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.valtabex.qq.goodtilibrary.R;
import com.valtabex.qq.goodtilibrary.constants.ConstantInfo;
import com.valtabex.qq.goodtilibrary.service.model.ExamQuestionEntity;
import com.valtabex.qq.goodtilibrary.service.presenter.RealTiPresenter;
import com.valtabex.qq.goodtilibrary.service.view.RealTiView;
import com.valtabex.qq.goodtilibrary.utils.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Practice of one chapter, one question page at a time. Extras: objectId (the chapter, default
 * 1), sourceType (default 0), chapterName and wrongOrC (whether the questions come from the wrong
 * or collected list, default false). It loads the user's points, the comment advert and the
 * chapter's questions, in that order, then shows the first question.
 */
public class ChapterPracticeActivity extends FragmentActivity implements RealTiView {

    @BindView(R.id.tv_right_wrong_num)
    TextView mTvRightWrongNum;
    @BindView(R.id.tv_answer_recite)
    TextView mTvAnswerRecite;
    @BindView(R.id.tv_text_size)
    TextView mTvTextSize;
    private List<ExamQuestionEntity> mQuestionList;
    private int objectId;
    private int sourceType;
    private String chapterName;
    private boolean wrongOrC;
    private RealTiPresenter mRealTiPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_practice);
        ButterKnife.bind(this);
        objectId = getIntent().getIntExtra("objectId", 1);
        sourceType = getIntent().getIntExtra("sourceType", 0);
        chapterName = getIntent().getStringExtra("chapterName");
        if (chapterName == null) {
            chapterName = "章节练习";
        }
        wrongOrC = getIntent().getBooleanExtra("wrongOrC", false);
        showControls();
        EventBus.getDefault().register(this);
        mRealTiPresenter = new RealTiPresenter(this);
        mRealTiPresenter.onCreate();
        mRealTiPresenter.attachView(this);
        mRealTiPresenter.getUserCoin();
        mRealTiPresenter.getCommentAdvertise();
        mRealTiPresenter.getChapterQuestionData(objectId, sourceType);
    }

    @Override
    public void getExamPagerQuestionSuccess(List<ExamQuestionEntity> mExamQuestionEntityList) {
        mQuestionList = mExamQuestionEntityList;
        showQuestion(0);
    }

    /**
     * The page may arrive while the screen is away and its state saved; onCreate loads the chapter
     * again after a restore, so the page need not be saved.
     */
    private void showQuestion(int position) {
        ConstantInfo.isLastPage = position == mQuestionList.size() - 1;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_question, SingleChapterPracticeFragment.newInstance(position, mQuestionList.get(position), objectId, sourceType, chapterName, wrongOrC))
                .commitAllowingStateLoss();
    }

    private void showControls() {
        mTvAnswerRecite.setText(ConstantInfo.currentTiType == 1 ? "答题模式" : "背题模式");
        mTvTextSize.setText("字号 " + "小中大".charAt(ConstantInfo.sizeType - 1));
    }

    @OnClick({R.id.tv_answer_recite, R.id.tv_text_size})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_answer_recite) {
            ConstantInfo.currentTiType = ConstantInfo.currentTiType == 1 ? 2 : 1;
            EventBus.getDefault().post(new EventMessage(EventMessage.EventState.CHANGE_ANSWER_RECITE, ConstantInfo.currentTiType));
        } else {
            // The page sets ConstantInfo.sizeType when it takes the event.
            EventBus.getDefault().post(new EventMessage(EventMessage.EventState.TEXT_SIZE, ConstantInfo.sizeType % 3 + 1));
        }
        showControls();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage msg) {
        switch (msg.getState()) {
            case NEXT_QUESTION:
                int next = (int) msg.getObject() + 1;
                if (next < mQuestionList.size()) {
                    showQuestion(next);
                }
                break;
            case SKIP_TYPE:
                showQuestion((int) msg.getObject());
                break;
            case RIGHT_WRONG_NUM:
                String[] counts = ((String) msg.getObject()).split(",");
                mTvRightWrongNum.setText("答对 " + counts[0] + "  答错 " + counts[1]);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // A chapter that arrives after the screen is gone is not shown.
        mRealTiPresenter.onStop();
        super.onDestroy();
    }
}
