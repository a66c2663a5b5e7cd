package com.valtabex.qq.goodtilibrary.ui.activities.trueexam;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.valtabex.qq.goodtilibrary.R;
import com.valtabex.qq.goodtilibrary.service.model.QuestionNotesEntity;
import com.valtabex.qq.goodtilibrary.service.presenter.RealTiPresenter;
import com.valtabex.qq.goodtilibrary.service.view.RealTiView;
import com.valtabex.qq.goodtilibrary.utils.ToastUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Writes the user's note on the question given as the questionId extra: type 1 a new note, type 2
 * the stored one, shown for editing. Saving returns result 112.
 */
public class AddNoteActivity extends FragmentActivity implements RealTiView {

    @BindView(R.id.edt_content)
    EditText mEdtContent;
    private RealTiPresenter mRealTiPresenter;
    private int questionId;
    /**
     * Set once the note is sent; the note that comes back then is the saved one.
     */
    private boolean saving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input);
        ButterKnife.bind(this);
        mEdtContent.setHint("记录你的笔记");
        questionId = getIntent().getIntExtra("questionId", 0);
        mRealTiPresenter = new RealTiPresenter(this);
        mRealTiPresenter.onCreate();
        mRealTiPresenter.attachView(this);
        if (getIntent().getIntExtra("type", 1) == 2) {
            mRealTiPresenter.getQuestionNote(questionId);
        }
    }

    @OnClick(R.id.tv_commit)
    public void onCommitClicked() {
        String content = mEdtContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast("请先输入笔记内容");
            return;
        }
        saving = true;
        mRealTiPresenter.commentSomeQuestion(mEdtContent, questionId, content, 1);
    }

    @Override
    public void getQuestionNoteSuccess(QuestionNotesEntity mQuestionNotesEntity) {
        if (saving) {
            setResult(112);
            finish();
        } else {
            mEdtContent.setText(mQuestionNotesEntity.getContent());
        }
    }
}
