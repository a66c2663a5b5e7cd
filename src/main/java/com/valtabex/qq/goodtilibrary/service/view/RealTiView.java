/*
 * Every callback has an empty default body, so a screen overrides only those it needs and any
 * other result is dropped without error. RealTiPresenter posts each call through a main-looper
 * Handler and only while a view is attached, so implementations can change views directly.
 */
package com.valtabex.qq.goodtilibrary.service.view;

import android.view.View;

import com.valtabex.qq.goodtilibrary.service.model.AnswerCardEntity;
import com.valtabex.qq.goodtilibrary.service.model.ChapterDoRecordEntity;
import com.valtabex.qq.goodtilibrary.service.model.ClassifyIndexEntity;
import com.valtabex.qq.goodtilibrary.service.model.ComboEntity;
import com.valtabex.qq.goodtilibrary.service.model.CommentEntity;
import com.valtabex.qq.goodtilibrary.service.model.CommitExamPaperEntity;
import com.valtabex.qq.goodtilibrary.service.model.ExamQuestionEntity;
import com.valtabex.qq.goodtilibrary.service.model.ExamRankEntity;
import com.valtabex.qq.goodtilibrary.service.model.NewsDetailEntity;
import com.valtabex.qq.goodtilibrary.service.model.PayDiscountEntity;
import com.valtabex.qq.goodtilibrary.service.model.PayParamEntity;
import com.valtabex.qq.goodtilibrary.service.model.QuestionNotesEntity;
import com.valtabex.qq.goodtilibrary.service.model.RealTiEntity;
import com.valtabex.qq.goodtilibrary.service.model.RightOrWrongNumEntity;
import com.valtabex.qq.goodtilibrary.service.model.ShiJuanPageEntity;
import com.valtabex.qq.goodtilibrary.service.model.VideoTeachEntity;
import com.valtabex.qq.goodtilibrary.service.model.YearTiEntity;

import java.util.List;

/**
 * Results of RealTiPresenter's requests, delivered on the main thread. Each screen overrides the
 * callbacks of the requests it makes.
 */
public interface RealTiView {

    /**
     * Receives the chapter's updated right and wrong totals after each confirmAnswer request.
     */
    default void confirmRealTiAnswerSuccess(RightOrWrongNumEntity countEntity) {
    }

    default void collectOrCancelTiSuccess(int isCollect) {
    }

    default void clearOrRecordCardSuccess() {
    }

    /**
     * Fires for the first load and again after each added comment, deletion or thumb-up, because
     * those requests reload the whole list.
     */
    default void getCommentDataSuccess(List<CommentEntity> commentEntityList) {
    }

    default void getVideoTeachDataSuccess(List<VideoTeachEntity> mVideoTeachEntityList) {
    }

    /**
     * Gets back the same View that was passed to buyVideoData; by then ConstantInfo.totalCoin
     * already holds the new balance from the server's coin field.
     */
    default void buyVideoSuccess(View v_video) {
    }

    /**
     * Called when the server's isBuy is false; totalCoin is left as it was.
     */
    default void promptBuyPointSuccess() {
    }

    default void getExamPagerQuestionSuccess(List<ExamQuestionEntity> mExamQuestionEntityList) {
    }

    default void getRealTiDataSuccess(RealTiEntity mRealTiEntity) {
    }

    default void getYearListDataSuccess(List<YearTiEntity> mYearTiEntityList) {
    }

    default void getExamPaperAnswerCardSuccess(AnswerCardEntity mAnswerCardEntity) {
    }

    default void getExamPaperRankSuccess(ExamRankEntity mExamRankEntity) {
    }

    default void getShiJuanPageDataSuccess(ShiJuanPageEntity mShiJuanPageEntity) {
    }

    default void commitExamPagerSuccess(CommitExamPaperEntity mCommitExamPaperEntity) {
    }

    default void getExamPaperRecordPosition(int position) {
    }

    default void getChapterRecordDetailSuccess(ChapterDoRecordEntity mChapterDoRecordEntity) {
    }

    default void getComboDataSuccess(ComboEntity mComboEntity) {
    }

    default void getPayDiscountSuccess(List<PayDiscountEntity> payDiscountEntityList) {
    }

    /**
     * Carries the Alipay order string for payType 1 and the WeChat request fields for payType 2.
     */
    default void getAppParamSuccess(PayParamEntity payParamEntity) {
    }

    /**
     * Never called with null: a question without a note produces no call, so this call does not
     * replace an earlier question's note.
     */
    default void getQuestionNoteSuccess(QuestionNotesEntity mQuestionNotesEntity) {
    }

    default void getQuestionTypeIndexSuccess(List<ClassifyIndexEntity> classifyIndexEntityList) {
    }

    /**
     * Signals success only; the correction answer's data is ignored.
     */
    default void errorCorrectionSuccess() {
    }

    default void getNewsDetailSuccess(NewsDetailEntity mNewsDetailEntity) {
    }

    default void showProgress() {
    }

    default void hideProgress() {
    }
}
