/*
 * Takes a free-text correction from the shared input layout and passes it to RealTiPresenter with
 * the question id. The presenter reports back through errorCorrectionSuccess, which thanks the
 * user and finishes. The commit handler needs the presenter that onCreate builds and attaches.
 */
package com.valtabex.qq.goodtilibrary.ui.activities.chapterpractice;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.valtabex.qq.goodtilibrary.R;
import com.valtabex.qq.goodtilibrary.service.presenter.RealTiPresenter;
import com.valtabex.qq.goodtilibrary.service.view.RealTiView;
import com.valtabex.qq.goodtilibrary.utils.ToastUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Sends the user's correction of the question given as the questionId extra, then closes.
 */
public class ErrorCorrectionActivity extends FragmentActivity implements RealTiView {

    @BindView(R.id.edt_content)
    EditText mEdtContent;
    private RealTiPresenter mRealTiPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AddNoteActivity uses the same activity_input layout; the hint set next is what tells the
        // two screens apart.
        setContentView(R.layout.activity_input);
        ButterKnife.bind(this);
        mEdtContent.setHint("请描述题目中的错误");
        // Each activity here that talks to RealTiPresenter follows the same order: construct,
        // onCreate, then attachView.
        mRealTiPresenter = new RealTiPresenter(this);
        mRealTiPresenter.onCreate();
        mRealTiPresenter.attachView(this);
    }

    @OnClick(R.id.tv_commit)
    public void onCommitClicked() {
        String content = mEdtContent.getText().toString();
        // Only an empty box is refused before any request; text of spaces is not empty and is
        // sent.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast("请先输入纠错内容");
            return;
        }
        // If the questionId extra is missing, it falls back to 0, and 0 is sent as the question
        // id.
        mRealTiPresenter.errorCorrection(getIntent().getIntExtra("questionId", 0), content);
    }

    @Override
    public void errorCorrectionSuccess() {
        ToastUtil.showToast("提交成功，感谢纠错");
        finish();
    }
}
