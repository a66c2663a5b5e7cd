/*
 * Shows one practice question as a pager page that the user can answer or study, and reports each
 * answer to a presenter. newInstance packs the question and its context into arguments. initView
 * registers for events and runs initData, which fills the views, builds the HTML question stems in
 * web views, sets up the adapters and sends the page's presenter requests. The RealTiView
 * callbacks then fill comments, videos, notes, purchase data and the type list, while option taps
 * and button clicks call confirmAnswer and post EventBus messages for the host. Static state in
 * ConstantInfo (mode, text size, night mode, result list, answered subjective ids) is shared
 * between pages, and a TEXT_SIZE event rebuilds the page by running initData again.
 */
package com.valtabex.qq.goodtilibrary.ui.activities.chapterpractice;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.alipay.sdk.app.PayTask;
import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeRelativeLayout;
import com.allen.library.shape.ShapeTextView;
import com.valtabex.qq.goodtilibrary.R;
import com.valtabex.qq.goodtilibrary.base.BaseFragment;
import com.valtabex.qq.goodtilibrary.constants.ConstantInfo;
import com.valtabex.qq.goodtilibrary.constants.MyApplication;
import com.valtabex.qq.goodtilibrary.service.model.AnswerCardEntity;
import com.valtabex.qq.goodtilibrary.service.model.ChapterDoRecordEntity;
import com.valtabex.qq.goodtilibrary.service.model.ClassifyIndexEntity;
import com.valtabex.qq.goodtilibrary.service.model.ComboEntity;
import com.valtabex.qq.goodtilibrary.service.model.CommentEntity;
import com.valtabex.qq.goodtilibrary.service.model.CommitExamPaperEntity;
import com.valtabex.qq.goodtilibrary.service.model.ExamQuestionEntity;
import com.valtabex.qq.goodtilibrary.service.model.ExamRankEntity;
import com.valtabex.qq.goodtilibrary.service.model.PayDiscountEntity;
import com.valtabex.qq.goodtilibrary.service.model.PayParamEntity;
import com.valtabex.qq.goodtilibrary.service.model.PracticeResultEntity;
import com.valtabex.qq.goodtilibrary.service.model.QuestionNotesEntity;
import com.valtabex.qq.goodtilibrary.service.model.RealTiEntity;
import com.valtabex.qq.goodtilibrary.service.model.RightOrWrongNumEntity;
import com.valtabex.qq.goodtilibrary.service.model.ShiJuanPageEntity;
import com.valtabex.qq.goodtilibrary.service.model.VideoTeachEntity;
import com.valtabex.qq.goodtilibrary.service.model.YearTiEntity;
import com.valtabex.qq.goodtilibrary.service.presenter.RealTiPresenter;
import com.valtabex.qq.goodtilibrary.service.view.RealTiView;
import com.valtabex.qq.goodtilibrary.ui.activities.firstpage.NewsDetailActivity;
import com.valtabex.qq.goodtilibrary.ui.activities.trueexam.AddNoteActivity;
import com.valtabex.qq.goodtilibrary.ui.widgets.DragLineLayout;
import com.valtabex.qq.goodtilibrary.ui.widgets.JzvdStdPlayNext;
import com.valtabex.qq.goodtilibrary.utils.CommonRichTextActivity;
import com.valtabex.qq.goodtilibrary.utils.EasyWebViewUtil;
import com.valtabex.qq.goodtilibrary.utils.EventMessage;
import com.valtabex.qq.goodtilibrary.utils.GlideImageEngine;
import com.valtabex.qq.goodtilibrary.utils.PopDialogUtils;
import com.valtabex.qq.goodtilibrary.utils.StringToListUtil;
import com.valtabex.qq.goodtilibrary.utils.ToastUtil;
import com.valtabex.qq.goodtilibrary.wxapi.PayResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.anylayer.Align;
import per.goweii.anylayer.AnimatorHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

/**
 * Implements RealTiView so that RealTiPresenter can call back into this page. Several of the
 * callbacks have empty bodies here, and the ones with bodies are grouped after onViewClicked.
 */
public class SingleChapterPracticeFragment extends BaseFragment implements RealTiView {

    /**
     * The views from here down to mRlMutilSelect make up the objective-question block of answer
     * mode. initData shows that block for question types 0, 1 and 2 and hides it for reading and
     * subjective questions.
     */
    @BindView(R.id.stv_single_mutli)
    ShapeTextView mStvSingleMutli;
    @BindView(R.id.tv_mutli_title)
    TextView mTvMutliTitle;
    @BindView(R.id.tv_mutli_desc)
    TextView mTvMutliDesc;
    @BindView(R.id.stv_select_confirm_answer)
    ShapeTextView mStvSelectConfirmAnswer;
    @BindView(R.id.rv_select_list)
    RecyclerView mRvSelectList;
    @BindView(R.id.rl_mutil_select)
    RelativeLayout mRlMutilSelect;
    /**
     * Container of answer mode. It and mLlReciteModel are shown alternately, first by
     * ConstantInfo.currentTiType in initData and later by CHANGE_ANSWER_RECITE events.
     */
    @BindView(R.id.ll_answer_model)
    LinearLayout mLlAnswerModel;
    @BindView(R.id.stv_subject_tag)
    ShapeTextView mStvSubjectTag;
    @BindView(R.id.tv_subjective_title)
    TextView mTvSubjectiveTitle;
    @BindView(R.id.tv_subjective_desc)
    TextView mTvSubjectiveDesc;
    @BindView(R.id.tv_subjective_prompt)
    TextView mTvSubjectivePrompt;
    @BindView(R.id.sll_subjective_look_answer)
    ShapeLinearLayout mSllSubjectiveLookAnswer;
    @BindView(R.id.sll_subjective_zw)
    ShapeLinearLayout mSllSubjectiveZw;
    /**
     * Holds the two subjective buttons. Tapping either one hides this holder and opens
     * ll_answer_show in its place.
     */
    @BindView(R.id.sll_subjective_answer)
    ShapeLinearLayout sllSubjectiveAnswer;
    @BindView(R.id.ll_subjective)
    LinearLayout mLlSubjective;
    @BindView(R.id.stv_recite_single_mutli)
    ShapeTextView mStvReciteSingleMutli;
    @BindView(R.id.tv_recite_mutli_title)
    TextView mTvReciteMutliTitle;
    @BindView(R.id.tv_recite_mutli_desc)
    TextView mTvReciteMutliDesc;
    @BindView(R.id.rv_question_answer_pic)
    RecyclerView mRvQuestionAnswerPic;
    /**
     * Receives the subjective reference answer as a web view in recite mode. removeWebViews casts
     * every child of this container to WebView, so nothing else may be added to it.
     */
    @BindView(R.id.ll_recite_answer_one)
    LinearLayout ll_recite_answer_one;
    /**
     * Receives the subjective reference answer as a web view in answer mode, under the same rule
     * as ll_recite_answer_one: only web views may be added.
     */
    @BindView(R.id.tv_subjective_ck_answer)
    LinearLayout mLlSubjectiveCkAnswer;
    @BindView(R.id.cl_reading)
    CoordinatorLayout cl_reading;
    @BindView(R.id.rl_recite_mutil_select)
    RelativeLayout mRlReciteMutilSelect;
    @BindView(R.id.rv_recite_select_list)
    RecyclerView mRvReciteSelectList;
    @BindView(R.id.ll_recite_model)
    LinearLayout mLlReciteModel;
    @BindView(R.id.stv_ck_answer)
    TextView mStvCkAnswer;
    @BindView(R.id.ll_ck_answer)
    ShapeLinearLayout mLlCkAnswer;
    @BindView(R.id.ll_recite_answer)
    LinearLayout ll_recite_answer;
    @BindView(R.id.tv_right_bite)
    TextView mTvRightBite;
    @BindView(R.id.stv_find_wrong)
    ShapeTextView mStvFindWrong;
    @BindView(R.id.stv_show_my_answer)
    TextView stv_show_my_answer;
    @BindView(R.id.tv_question_analysis)
    TextView mTvQuestionAnalysis;
    @BindView(R.id.rv_analysis_pic)
    RecyclerView mRvAnalysisPic;
    @BindView(R.id.sll_question_comment)
    ShapeLinearLayout sll_question_comment;
    @BindView(R.id.rv_user_comment)
    RecyclerView mRvUserComment;
    @BindView(R.id.tv_look_more_comment)
    TextView mTvLookMoreComment;
    @BindView(R.id.edt_input_comment)
    EditText mEdtInputComment;
    @BindView(R.id.ll_no_comment)
    LinearLayout ll_no_comment;
    /**
     * Note entry. onMessageEvent shows and hides it together with ll_answer_show when the mode
     * changes.
     */
    @BindView(R.id.cv_write_content)
    DragLineLayout cv_write_content;
    @BindView(R.id.v_comment_line)
    View v_comment_line;
    @BindView(R.id.tv_yd_title)
    TextView mTvYdTitle;
    @BindView(R.id.tv_yd_desc)
    TextView mTvYdDesc;
    @BindView(R.id.tv_recite_tmjx_subject)
    TextView tv_recite_tmjx_subject;
    @BindView(R.id.ll_video_teach)
    LinearLayout ll_video_teach;
    @BindView(R.id.srl_subject_no_answer)
    ShapeRelativeLayout srl_subject_no_answer;
    @BindView(R.id.rv_subjective_question_answer_pic)
    RecyclerView mRvSubjectiveQuestionAnswerPic;
    @BindView(R.id.rv_question_recite_pic)
    RecyclerView mRvQuestionRecitePic;
    @BindView(R.id.rv_play_video)
    RecyclerView mRvPlayVideo;
    @BindView(R.id.rv_note_pic)
    RecyclerView rv_note_pic;
    @BindView(R.id.tv_note_content)
    TextView tv_note_content;
    @BindView(R.id.ll_add_note)
    LinearLayout ll_add_note;
    @BindView(R.id.tv_edit_note)
    TextView tv_edit_note;
    @BindView(R.id.tv_delete_note)
    TextView tv_delete_note;
    @BindView(R.id.ll_source)
    LinearLayout ll_source;
    @BindView(R.id.tv_analysis_source)
    TextView mTvAnalysisSource;
    @BindView(R.id.tv_right_bite_text)
    TextView tv_right_bite_text;
    /**
     * Answer panel. It is opened by a stored user answer, by recite mode, by an id in
     * ConstantInfo.recordLocalSubject, by binding an option in state 1 or 2, and by either
     * subjective button.
     */
    @BindView(R.id.ll_answer_show)
    LinearLayout ll_answer_show;
    /**
     * This container and the next two each hold the one question-stem web view that addWebView
     * builds for them.
     */
    @BindView(R.id.ll_mutli_desc)
    LinearLayout ll_mutli_desc;
    @BindView(R.id.ll_recite_mutli_desc)
    LinearLayout ll_recite_mutli_desc;
    @BindView(R.id.ll_subjective_desc)
    LinearLayout ll_subjective_desc;

    @BindView(R.id.tv_dyhd)
    TextView tv_dyhd;
    @BindView(R.id.tv_zwhd)
    TextView tv_zwhd;
    @BindView(R.id.stv_ck_answer_one)
    TextView stv_ck_answer_one;
    @BindView(R.id.stv_ck_answer_two)
    TextView stv_ck_answer_two;
    @BindView(R.id.tv_source_text)
    TextView tv_source_text;
    /**
     * Argument keys that newInstance writes and initData reads back.
     */
    private static final String TYPE = "type";
    private static final String EXAM_ID = "exam_id";
    private static final String TYPE_ENTITY = "type_entity";
    private static final String SOURCE_TYPE = "source_type";
    private static final String CHAPTER_NAME = "chapter_name";
    private static final String WRONG_C = "wrong_c";
    /**
     * Zero-based index of the question. The stems show questionPosition + 1, so index 0 is
     * displayed as "1. ". It is also passed to confirmAnswer unless isWrongOrC is set.
     */
    private int questionPosition = 1;
    private ExamQuestionEntity mExamQuestionEntity;
    private SelectAnswerAdapter mSelectAnswerAdapter;
    private ShowAnswerAdapter mShowAnswerAdapter;
    /**
     * Titles of the options picked in a multiple-choice question, kept in tap order until the
     * confirm button sorts them. A single-choice or judgment tap clears the list.
     */
    private List<String> mAnswerList; //选中的答案
    /**
     * Discount rows from getPayDiscountSuccess, cached for popLayerBuy. The field stays null until
     * that callback arrives.
     */
    private List<PayDiscountEntity> mPayDiscountData;
    private RealTiPresenter mRealTiPresenter;
    /**
     * Id read from the EXAM_ID argument. It is passed, with sourceType, to confirmAnswer, to
     * getQuestionTypeIndex and to the note screen.
     */
    private int objectId;
    private QuestionPicAdapter mQuestionPicAdapter;
    private ReciteQuestionPicAdapter mReciteQuestionPicAdapter;
    private QuestionAnalysisPicAdapter mQuestionAnalysisPicAdapter;
    /**
     * Note delivered by getQuestionNoteSuccess. The delete action reads its id, so deleting
     * depends on that callback having run.
     */
    private QuestionNotesEntity mQuestionNotesEntity;
    private int questionId;
    /**
     * Sorted multiple-choice answer string. It is built when the answer is confirmed and then sent
     * to confirmAnswer.
     */
    private String selectAnswers;
    private AnalysisVideoAdapter mAnalysisVideoAdapter;
    private CommentAdapter mCommentAdapter;
    private Layer mAnyLayerVideo;
    /**
     * Source type read from the arguments. It is passed to confirmAnswer, to getQuestionTypeIndex
     * and to AddNoteActivity.
     */
    private int sourceType = 0;
    /**
     * Text of the comment being submitted from mEdtInputComment.
     */
    private String searchContent;
    /**
     * Point packages from getComboDataSuccess. popLayerBuy lists them when they are present.
     */
    private ComboEntity mComboEntity;
    private Layer mAnyLayerBuy;
    /**
     * Payment channel: 1 pays through PayTask and 2 through a WeChat PayReq. The buttons in
     * popLayerBuy set it before calling getAppPayParams, and getAppParamSuccess reads it again to
     * choose its branch.
     */
    private int payType = 1;
    private NotePicAdapter mNotePicAdapter;
    private Layer mAnyLayerType;
    /**
     * Question-type entries from getQuestionTypeIndexSuccess. popSelectType reads them each time
     * its popup opens.
     */
    private List<ClassifyIndexEntity> mClassifyIndexEntityList;
    /**
     * Result of the last answer given on this page. It starts as true, and
     * confirmRealTiAnswerSuccess reads it to decide whether to skip ahead. The subjective button
     * does not change it.
     */
    private boolean isRight = true;
    /**
     * Whether this page shows an answered question, set when SelectAnswerAdapter binds a marked
     * option.
     */
    private boolean judgeAnswer;
    /**
     * The stored user answer split by StringToListUtil.strToList. It is an empty list when the
     * entity has no user answer.
     */
    private List<String> userAnswerList;
    private String chapterName;
    /**
     * Row selected in BuyScoreAdapter. It starts at 0, so the first package is preselected, and it
     * keeps its value when the dialog is opened again.
     */
    private int currentPosition;
    /**
     * Id of the package in the selected row. It is set while that row binds, and getAppPayParams
     * sends it.
     */
    private int packageId;
    /**
     * When true, confirmAnswer receives null as the position instead of questionPosition.
     */
    private boolean isWrongOrC;
    /**
     * Player of the most recently bound video row. Every bind overwrites it, so buyVideoSuccess
     * finds the player of the bought row next to its overlay instead.
     */
    private JzvdStdPlayNext jpn_video;

    /**
     * Packs the page's inputs into a Bundle so that they survive fragment recreation; the entity
     * must be Serializable for putSerializable. initData casts every key back to a primitive, so
     * the fragment must be built through this method.
     */
    public static SingleChapterPracticeFragment newInstance(int position, ExamQuestionEntity examQuestionEntity, int objectId, int sourceType, String chapterName, boolean wrongOrC) {
        SingleChapterPracticeFragment singleTrueTiFragment = new SingleChapterPracticeFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE, position);
        args.putInt(EXAM_ID, objectId);
        args.putInt(SOURCE_TYPE, sourceType);
        args.putString(CHAPTER_NAME, chapterName);
        args.putBoolean(WRONG_C, wrongOrC);
        args.putSerializable(TYPE_ENTITY, examQuestionEntity);
        singleTrueTiFragment.setArguments(args);
        return singleTrueTiFragment;
    }


    @Override
    public int initLayout() {
        return R.layout.fragment_single_chapter_practice;
    }

    /**
     * Registers for EventBus events before initData runs. onDestroy unregisters them.
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        registerEvent();
        initData();

    }

    /**
     * Fills every view from the question entity and starts the presenter requests. It also runs
     * again on every TEXT_SIZE event, so each step must tolerate a second run. The web-view
     * containers are emptied before they are refilled, the adapters are recreated, and the page's
     * presenter sends all requests again.
     */
    private void initData() {
        // Applies ConstantInfo.size to the plain text views first, so that a run after a TEXT_SIZE
        // event picks up the new factor.
        textSetSize();
        // Reset here, before the adapters bind. SelectAnswerAdapter sets it back to true when it
        // binds an option in state 1 or 2, and onMessageEvent reads it to decide whether answer
        // mode shows the answer panel. Each page keeps its own flag.
        judgeAnswer = false;
        mAnswerList = new ArrayList<>();
        // The options, the user answer and the titles all come from this entity. Its option beans
        // are shared by both option adapters, so the selectAnswer states set below are what those
        // adapters draw.
        mExamQuestionEntity = (ExamQuestionEntity) getArguments().getSerializable(TYPE_ENTITY);
        questionPosition = (int) getArguments().get(TYPE);
        objectId = (int) getArguments().get(EXAM_ID);
        sourceType = (int) getArguments().get(SOURCE_TYPE);
        chapterName = (String) getArguments().get(CHAPTER_NAME);
        isWrongOrC = (boolean) getArguments().get(WRONG_C);
        questionId = mExamQuestionEntity.getId();

        // Stops any player still running, on this page or another, before the video list is
        // rebuilt.
        JzvdStd.releaseAllVideos();
        userAnswerList = new ArrayList<>();
        // A null user answer leaves the list empty, and the loop below then does nothing.
        if (mExamQuestionEntity.getUserAnswer() != null) {
            userAnswerList = StringToListUtil.strToList(mExamQuestionEntity.getUserAnswer());
        }
        // Options whose content is 正确 or 错误 are judgment options and are matched by their content.
        // Other options are matched by their title letter. A matched option becomes 2 when it is
        // in the reference answer (getIschecked) and 1 when it is not; an unmatched option becomes
        // 0.
        for (int k = 0; k < userAnswerList.size(); k++) {
            for (int i = 0; i < mExamQuestionEntity.getOptionList().size(); i++) {
                if (!mExamQuestionEntity.getOptionList().get(i).getContent().equals("正确") && !mExamQuestionEntity.getOptionList().get(i).getContent().equals("错误")) {
                    if (userAnswerList.get(k).equals(mExamQuestionEntity.getOptionList().get(i).getTitle())) {
                        if (mExamQuestionEntity.getOptionList().get(i).getIschecked()) {
                            mExamQuestionEntity.getOptionList().get(i).setSelectAnswer(2);
                        } else {
                            mExamQuestionEntity.getOptionList().get(i).setSelectAnswer(1);
                        }
                    } else {
                        mExamQuestionEntity.getOptionList().get(i).setSelectAnswer(0);
                    }
                } else {
                    if (userAnswerList.get(k).equals(mExamQuestionEntity.getOptionList().get(i).getContent())) {
                        if (mExamQuestionEntity.getOptionList().get(i).getIschecked()) {
                            mExamQuestionEntity.getOptionList().get(i).setSelectAnswer(2);
                        } else {
                            mExamQuestionEntity.getOptionList().get(i).setSelectAnswer(1);
                        }
                    } else {
                        mExamQuestionEntity.getOptionList().get(i).setSelectAnswer(0);
                    }
                }
            }
        }
        //背题模式或答题模式
        if (ConstantInfo.currentTiType == 1) {
            // In answer mode (currentTiType 1) the answer panel opens only if the question already
            // has a user answer. The else branch is recite mode, where the panel is always open.
            mLlAnswerModel.setVisibility(View.VISIBLE);
            mLlReciteModel.setVisibility(View.GONE);
            ll_answer_show.setVisibility(View.GONE);
            if (mExamQuestionEntity.getUserAnswer() != null) {
                ll_answer_show.setVisibility(View.VISIBLE);
            } else {
                ll_answer_show.setVisibility(View.GONE);
            }

        } else {
            mLlAnswerModel.setVisibility(View.GONE);
            mLlReciteModel.setVisibility(View.VISIBLE);
            ll_answer_show.setVisibility(View.VISIBLE);
        }
        // Ids in recordLocalSubject were added by the subjective button, so revisiting such a
        // question shows its answer panel even without a user answer. The list is static and
        // shared by all pages.
        for (int i = 0; i < ConstantInfo.recordLocalSubject.size(); i++) {
            if (ConstantInfo.recordLocalSubject.get(i) == questionId) {
                ll_answer_show.setVisibility(View.VISIBLE);
                break;
            }
        }
        // The confirm button is hidden first because only the multiple-choice branch shows it
        // again. Type values are 0 single choice, 1 multiple choice, 2 judgment and 99 reading;
        // reading uses cl_reading instead of the option list. Any other value leaves the block
        // visibility unchanged.
        mStvSelectConfirmAnswer.setVisibility(View.GONE);
        //判断题型
        if (mExamQuestionEntity.getType().getValue() == 0) {
            mRlMutilSelect.setVisibility(View.VISIBLE);
            mLlSubjective.setVisibility(View.GONE);
            mStvSingleMutli.setText("单选题");
            cl_reading.setVisibility(View.GONE);
            mStvReciteSingleMutli.setText("单选题");

        } else if (mExamQuestionEntity.getType().getValue() == 1) {
            mRlMutilSelect.setVisibility(View.VISIBLE);
            mLlSubjective.setVisibility(View.GONE);
            mStvSingleMutli.setText("多选题");
            cl_reading.setVisibility(View.GONE);
            mStvReciteSingleMutli.setText("多选题");
            mStvSelectConfirmAnswer.setVisibility(View.VISIBLE);

        } else if (mExamQuestionEntity.getType().getValue() == 2) {
            mRlMutilSelect.setVisibility(View.VISIBLE);
            mLlSubjective.setVisibility(View.GONE);
            mStvSingleMutli.setText("判断题");
            cl_reading.setVisibility(View.GONE);
            mStvReciteSingleMutli.setText("判断题");

        } else if (mExamQuestionEntity.getType().getValue() == 99) {
            mRlMutilSelect.setVisibility(View.GONE);
            mLlSubjective.setVisibility(View.GONE);
            cl_reading.setVisibility(View.VISIBLE);
        }
        //是否主观题 如果为文字阅读就设置主观题显示
        if (mExamQuestionEntity.isSubjective()) {
            // Subjective questions override the type branches above. The option list and the
            // reading view are hidden, and the tags show the type name from the entity.
            mRlMutilSelect.setVisibility(View.GONE);
            mLlSubjective.setVisibility(View.VISIBLE);
            cl_reading.setVisibility(View.GONE);
            mStvSubjectTag.setText(mExamQuestionEntity.getType().getName());
            mStvReciteSingleMutli.setText(mExamQuestionEntity.getType().getName());
            srl_subject_no_answer.setVisibility(View.GONE);
        }
        // The chapter name heads every block, and the plain-text stems carry the one-based number.
        // For example, index 2 with title "Foo" shows "3. Foo".
        mTvYdTitle.setText(chapterName);
        mTvMutliTitle.setText(chapterName);
        mTvMutliDesc.setText((questionPosition + 1) + ". " + mExamQuestionEntity.getTitle());
        mTvYdDesc.setText(mExamQuestionEntity.getParentTitle());
        mTvSubjectiveTitle.setText(chapterName);
        mTvSubjectiveDesc.setText((questionPosition + 1) + ". " + mExamQuestionEntity.getTitle());
        // Each call empties its container first and destroys the web view it held, so rebuilding
        // after a text-size change neither stacks nor leaks web views.
        addWebView(ll_mutli_desc);
        addWebView(ll_subjective_desc);
        addWebView(ll_recite_mutli_desc);
        if (mExamQuestionEntity.isSubjective()) {
            // Only subjective questions get their reference answer as HTML. Objective questions
            // show it as plain text in mStvCkAnswer.
            addSubjectWebView(ll_recite_answer_one);
            addSubjectWebView(mLlSubjectiveCkAnswer);

        }
        mTvReciteMutliTitle.setText(chapterName);
        mTvReciteMutliDesc.setText((questionPosition + 1) + ". " + mExamQuestionEntity.getTitle());
        // A null image list hides the analysis images. An empty list still leaves the RecyclerView
        // visible.
        if (mExamQuestionEntity.getContentImages() == null) {
            mRvAnalysisPic.setVisibility(View.GONE);
        } else {
            mRvAnalysisPic.setVisibility(View.VISIBLE);
        }
        // The source row is hidden when the source is null or empty; otherwise it shows the source
        // text.
        if (mExamQuestionEntity.getQuestionSource() == null || TextUtils.isEmpty(mExamQuestionEntity.getQuestionSource())) {
            ll_source.setVisibility(View.GONE);
        } else {
            ll_source.setVisibility(View.VISIBLE);
            mTvAnalysisSource.setText(mExamQuestionEntity.getQuestionSource());
        }
        // The accuracy is shown with a percent sign, so a value of 75 reads "75%".
        mTvRightBite.setText(mExamQuestionEntity.getAccurate() + "%");
        mTvQuestionAnalysis.setText(mExamQuestionEntity.getTextExplain());
        if (mExamQuestionEntity.isSubjective()) {
            // Subjective questions show their reference answer in the web views added above.
            // Objective questions show the reference answer and the user's answer as text, and the
            // user's answer reads "暂无" when there is none.
            mStvCkAnswer.setVisibility(View.GONE);
            tv_recite_tmjx_subject.setVisibility(View.GONE);
            ll_recite_answer.setVisibility(View.VISIBLE);
        } else {
            ll_recite_answer.setVisibility(View.GONE);
            mStvCkAnswer.setVisibility(View.VISIBLE);
            tv_recite_tmjx_subject.setVisibility(View.VISIBLE);
            mStvCkAnswer.setText("参考答案   " + mExamQuestionEntity.getAnswer());
            if (mExamQuestionEntity.getUserAnswer() != null) {
                stv_show_my_answer.setText("我的答案   " + mExamQuestionEntity.getUserAnswer());
                // The colour comes from an exact string comparison. A stored answer of "AC"
                // against a reference of "AC" counts as right, while any difference in order or
                // separators counts as wrong.
                if (mExamQuestionEntity.getUserAnswer().equals((mExamQuestionEntity.getAnswer()))) {
                    stv_show_my_answer.setTextColor(getResources().getColor(R.color.ti_right));
                } else {
                    stv_show_my_answer.setTextColor(getResources().getColor(R.color.ti_wrong));
                }
            } else {
                stv_show_my_answer.setText("我的答案   " + "暂无");
            }
        }
        // All three question-image lists follow the same null check on getTitleImages.
        if (mExamQuestionEntity.getTitleImages() == null) {
            mRvQuestionAnswerPic.setVisibility(View.GONE);
            mRvSubjectiveQuestionAnswerPic.setVisibility(View.GONE);
            mRvQuestionRecitePic.setVisibility(View.GONE);
        } else {
            mRvQuestionAnswerPic.setVisibility(View.VISIBLE);
            mRvSubjectiveQuestionAnswerPic.setVisibility(View.VISIBLE);
            mRvQuestionRecitePic.setVisibility(View.VISIBLE);
        }

        questionPosition = (int) getArguments().get(TYPE);
        objectId = (int) getArguments().get(EXAM_ID);
        questionId = mExamQuestionEntity.getId();
        //评论,视频解析相关
        // One presenter serves the page until onDestroy stops it. The callbacks from these
        // requests refill the comments, the videos, the purchase data and the type popup. Because
        // initData reruns, they can arrive more than once per page.
        if (mRealTiPresenter == null) {
            mRealTiPresenter = new RealTiPresenter(getActivity());
            mRealTiPresenter.onCreate();
            mRealTiPresenter.attachView(this);
        }
        // Each request below is answered through a RealTiView callback: comments, videos,
        // packages, discounts and the type list. The callbacks use adapters created further down
        // in this method, so they rely on arriving after initData returns.
        mRealTiPresenter.getQuestionCommentData(questionId);
        mRealTiPresenter.getVideoTeachData(questionId);
        mRealTiPresenter.getComboDataList();
        mRealTiPresenter.getPayDiscountList();
        mRealTiPresenter.getQuestionTypeIndex(objectId, sourceType);
        //根据用户答案标记选项状态
        if (mExamQuestionEntity.getUserAnswer() != null) {
            // Rebuilds the option states from the user answer, matching by title. Each option
            // starts at 0 and takes 2 or 1 from the first entry equal to its title. Example: with
            // reference A and C and user answer A,B, the states become A=2, B=1, C=0, D=0, so A is
            // drawn right and B wrong.
            for (int i = 0; i < mExamQuestionEntity.getOptionList().size(); i++) {
                mExamQuestionEntity.getOptionList().get(i).setSelectAnswer(0);
                for (int j = 0; j < StringToListUtil.strToList(mExamQuestionEntity.getUserAnswer()).size(); j++) {
                    if (StringToListUtil.strToList(mExamQuestionEntity.getUserAnswer()).get(j).equals(mExamQuestionEntity.getOptionList().get(i).getTitle())) {
                        if (mExamQuestionEntity.getOptionList().get(i).getIschecked()) {
                            mExamQuestionEntity.getOptionList().get(i).setSelectAnswer(2);
                        } else {
                            mExamQuestionEntity.getOptionList().get(i).setSelectAnswer(1);
                        }
                        break;
                    }
                }
            }
        }
        // Both option lists share the entity's option beans, so a state change made through one
        // adapter shows in the other after a rebind.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRvSelectList.setLayoutManager(linearLayoutManager);
        mSelectAnswerAdapter = new SelectAnswerAdapter(R.layout.item_select_answer_one);
        mRvSelectList.setAdapter(mSelectAnswerAdapter);
        mSelectAnswerAdapter.setNewInstance(mExamQuestionEntity.getOptionList());

        LinearLayoutManager linearLayoutManager8 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        mRvPlayVideo.setLayoutManager(linearLayoutManager8);
        mAnalysisVideoAdapter = new AnalysisVideoAdapter(R.layout.item_analysis_video);
        mRvPlayVideo.setAdapter(mAnalysisVideoAdapter);
        //用户评论列表
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRvUserComment.setLayoutManager(linearLayoutManager1);
        mCommentAdapter = new CommentAdapter(R.layout.item_user_comment);
        mRvUserComment.setAdapter(mCommentAdapter);
        //分析图片
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        mRvAnalysisPic.setLayoutManager(linearLayoutManager2);
        mQuestionAnalysisPicAdapter = new QuestionAnalysisPicAdapter(R.layout.item_analysis_pic_show);
        mRvAnalysisPic.setAdapter(mQuestionAnalysisPicAdapter);
        mQuestionAnalysisPicAdapter.setNewInstance(mExamQuestionEntity.getContentImages());
        //背题模式中选择列表
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRvReciteSelectList.setLayoutManager(linearLayoutManager3);
        mShowAnswerAdapter = new ShowAnswerAdapter(R.layout.item_show_answer);
        mRvReciteSelectList.setAdapter(mShowAnswerAdapter);
        mShowAnswerAdapter.setNewInstance(mExamQuestionEntity.getOptionList());
        //问题图片列表
        LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        mRvQuestionAnswerPic.setLayoutManager(linearLayoutManager4);
        mQuestionPicAdapter = new QuestionPicAdapter(R.layout.item_analysis_pic_show);
        mRvQuestionAnswerPic.setAdapter(mQuestionPicAdapter);
        if (mExamQuestionEntity.getTitleImages() != null) {
            mQuestionPicAdapter.setNewInstance(mExamQuestionEntity.getTitleImages());
        }
        // The same QuestionPicAdapter instance also feeds the subjective image list, so both lists
        // show the same title images.
        LinearLayoutManager linearLayoutManager9 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        mRvSubjectiveQuestionAnswerPic.setLayoutManager(linearLayoutManager9);
        mRvSubjectiveQuestionAnswerPic.setAdapter(mQuestionPicAdapter);
        if (mExamQuestionEntity.getTitleImages() != null) {
            mQuestionPicAdapter.setNewInstance(mExamQuestionEntity.getTitleImages());
        }
        LinearLayoutManager linearLayoutManager10 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        mRvQuestionRecitePic.setLayoutManager(linearLayoutManager10);
        mReciteQuestionPicAdapter = new ReciteQuestionPicAdapter(R.layout.item_analysis_pic_show);
        mRvQuestionRecitePic.setAdapter(mReciteQuestionPicAdapter);
        if (mExamQuestionEntity.getTitleImages() != null) {
            mReciteQuestionPicAdapter.setNewInstance(mExamQuestionEntity.getTitleImages());
        }
        //笔记
        mRealTiPresenter.getQuestionNote(questionId);
        //评论输入框回车提交
        mEdtInputComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //修改回车键功能
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A comment is submitted only when a key event is delivered; calls with a null
                    // event are ignored. Empty text shows a toast instead of sending, and
                    // returning false leaves the editor's default handling in place.
                    if (event != null) {
                        searchContent = mEdtInputComment.getText().toString();
                        if (TextUtils.isEmpty(searchContent)) {
                            ToastUtil.showToast("请先输入评论内容！");
                        } else {
                            mRealTiPresenter.commentSomeQuestion(mEdtInputComment, questionId, searchContent, 0);
                        }
                    }
                }
                return false;
            }
        });
        LinearLayoutManager linearLayoutManager7 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        rv_note_pic.setLayoutManager(linearLayoutManager7);
        mNotePicAdapter = new NotePicAdapter(R.layout.item_analysis_pic_show);
        rv_note_pic.setAdapter(mNotePicAdapter);
    }

    /**
     * Builds the numbered question stem as an HTML page in a new WebView and puts it into the
     * given container, replacing what was there. Night mode picks white or black body text, and a
     * non-empty question source adds "(source) " in a coloured span after the number.
     * ConstantInfo.sizeType sets the font: 12, 18 or 20 px for 1, 2 and 3. A sizeType outside 1 to
     * 3 leaves rawHtml empty, so an empty page is loaded.
     */
    private void addWebView(LinearLayout mLinearLayout) {
        removeWebViews(mLinearLayout);
        Log.i("标题",mExamQuestionEntity.getTitle());
        // When the title contains "<p>", its first three characters are cut off and the template
        // opens its own <p> before the number, so the number and the text share one paragraph. For
        // "<p>Foo</p>" at index 0 the body becomes "<p>1. Foo</p>". In night mode the style also
        // sets p to display inline.
        if(mExamQuestionEntity.getTitle().contains("<p>")){
            String title = mExamQuestionEntity.getTitle().substring(3,mExamQuestionEntity.getTitle().length());
            String rawHtml = "";
            if (ConstantInfo.isNight) {
                if (mExamQuestionEntity.getQuestionSource() != null && !TextUtils.isEmpty(mExamQuestionEntity.getQuestionSource())) {
                    if (ConstantInfo.sizeType == 1) {
                        rawHtml = "<HTML><head><style  type=\"text/css\">body,h1{color: #ffffff;line-height:30px;font-weight:normal;font-size: 12px;}p{display:inline}</style></head><body><div style='color:#000;font-weight: bold;font-size: 12px;'><p>" + (questionPosition + 1) + ". " + "<text style=color:#F8B500;>" + "(" + mExamQuestionEntity.getQuestionSource() + ") " + "</text>" + title + "</div></body></HTML>";
                    } else if (ConstantInfo.sizeType == 2) {
                        rawHtml = "<HTML><head><style  type=\"text/css\">body,h1{color: #ffffff;line-height:30px;font-weight:normal;font-size: 18px;line-height:40px;}p{display:inline}</style></head><body><div style='color:#000;font-weight: bold;font-size: 18px;line-height:40px;'><p>" + (questionPosition + 1) + ". " + "<text style=color:#F8B500;>" + "(" + mExamQuestionEntity.getQuestionSource() + ") " + "</text>" + title + "</div></body></HTML>";
                    } else if (ConstantInfo.sizeType == 3) {
                        rawHtml = "<HTML><head><style  type=\"text/css\">body,h1{color: #ffffff;line-height:30px;font-weight:normal;font-size: 20px;}p{display:inline}</style></head><body><div style='color:#000;font-weight: bold;font-size: 20px;'><p>" + (questionPosition + 1) + ". " + "<text style=color:#F8B500;>" + "(" + mExamQuestionEntity.getQuestionSource() + ") " + "</text>" + title + "</div></body></HTML>";
                    }
                } else {
                    if (ConstantInfo.sizeType == 1) {
                        rawHtml = "<HTML><head><style  type=\"text/css\">body,h1{color: #ffffff;line-height:30px;font-weight:normal;font-size: 12px;}p{display:inline}</style></head><body><div style='color:#000;font-weight: bold;font-size: 12px;'><p>" + (questionPosition + 1) + ". " + title + "</div></body></HTML>";
                    } else if (ConstantInfo.sizeType == 2) {
                        rawHtml = "<HTML><head><style  type=\"text/css\">body,h1{color: #ffffff;line-height:30px;font-weight:normal;font-size: 18px;line-height:40px;}p{display:inline}</style></head><body><div style='color:#000;font-weight: bold;font-size: 18px;line-height:40px;'><p>" + (questionPosition + 1) + ". " + title + "</div></body></HTML>";
                    } else if (ConstantInfo.sizeType == 3) {
                        rawHtml = "<HTML><head><style  type=\"text/css\">body,h1{color: #ffffff;line-height:30px;font-weight:normal;font-size: 20px;}p{display:inline}</style></head><body><div style='color:#000;font-weight: bold;font-size: 20px;'><p>" + (questionPosition + 1) + ". " + title + "</div></body></HTML>";
                    }
                }

                // commonWeb always refers to the web view built last. Each container keeps its own
                // child, and removeWebViews finds the views through those children.
                commonWeb = EasyWebViewUtil.initWeb(rawHtml, getActivity(), mCustomDialogOne);
                Log.i("rawHTML", rawHtml);
            } else {

                if (mExamQuestionEntity.getQuestionSource() != null && !TextUtils.isEmpty(mExamQuestionEntity.getQuestionSource())) {
                    if (ConstantInfo.sizeType == 1) {
                        rawHtml = "<HTML><head><style  type=\"text/css\">body,h1{color: #000000;font-size: 12px;line-height:20px;}</style></head><body><div style='color:#000;font-weight: bold;font-size: 12px;'><p>" + (questionPosition + 1) + ". " + "<text style=color:#F8B500;>" + "(" + mExamQuestionEntity.getQuestionSource() + ") " + "</text>" + title + "</div></body></HTML>";
                    } else if (ConstantInfo.sizeType == 2) {
                        rawHtml = "<HTML><head><style  type=\"text/css\">body,h1{color: #000000;font-size: 18px;line-height:40px;line-height:30px;}</style></head><body><div style='color:#000;font-weight: bold;font-size: 18px;line-height:40px;'><p>" + (questionPosition + 1) + ". " + "<text style=color:#F8B500;>" + "(" + mExamQuestionEntity.getQuestionSource() + ") " + "</text>" + title + "</div></body></HTML>";
                    } else if (ConstantInfo.sizeType == 3) {
                        rawHtml = "<HTML><head><style  type=\"text/css\">body,h1{color: #000000;font-size: 20px;line-height:40px;}</style></head><body><div style='color:#000;font-weight: bold;font-size: 20px;'><p>" + (questionPosition + 1) + ". " + "<text style=color:#F8B500;>" + "(" + mExamQuestionEntity.getQuestionSource() + ") " + "</text>" + title + "</div></body></HTML>";
                    }
                } else {
                    if (ConstantInfo.sizeType == 1) {
                        rawHtml = "<HTML><head><style  type=\"text/css\">body,h1{color: #000000;font-size: 12px;line-height:20px;}</style></head><body><div style='color:#000;font-weight: bold;font-size: 12px;'><p>" + (questionPosition + 1) + ". " + title + "</div></body></HTML>";
                    } else if (ConstantInfo.sizeType == 2) {
                        rawHtml = "<HTML><head><style  type=\"text/css\">body,h1{color: #000000;font-size: 18px;line-height:40px;line-height:30px;}</style></head><body><div style='color:#000;font-weight: bold;font-size: 18px;line-height:40px;'><p>" + (questionPosition + 1) + ". " + title + "</div></body></HTML>";
                    } else if (ConstantInfo.sizeType == 3) {
                        rawHtml = "<HTML><head><style  type=\"text/css\">body,h1{color: #000000;font-size: 20px;line-height:40px;}</style></head><body><div style='color:#000;font-weight: bold;font-size: 20px;'><p>" + (questionPosition + 1) + ". " + title + "</div></body></HTML>";

                    }

                }
                commonWeb = EasyWebViewUtil.initWeb(rawHtml, getActivity(), mCustomDialogOne);
                Log.i("rawHTML", rawHtml);
            }
            // A transparent background lets the page's own colour show through. The stem views use
            // software layering, while the subjective answer views use hardware layering.
            commonWeb.setBackgroundColor(Color.TRANSPARENT);
            //设置Web视图
            commonWeb.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }else{
            // A title without "<p>" is inserted whole, with no opening paragraph from the
            // template. Example: source "Set 1", index 4 and title "Foo" give "5. (Set 1) Foo",
            // with the source part coloured.
            String rawHtml = "";
            if (ConstantInfo.isNight) {
                Log.e("--->test", "1");
                if (mExamQuestionEntity.getQuestionSource() != null && !TextUtils.isEmpty(mExamQuestionEntity.getQuestionSource())) {
                    if (ConstantInfo.sizeType == 1) {
                        rawHtml = "<HTML><head><style  type=\"text/css\">body,h1{color: #ffffff;line-height:30px;font-weight:normal;font-size: 12px;}p{display:inline}</style></head><body><div style='color:#000;font-weight: bold;font-size: 12px;'>" + (questionPosition + 1) + ". " + "<text style=color:#F8B500;>" + "(" + mExamQuestionEntity.getQuestionSource() + ") " + "</text>" + mExamQuestionEntity.getTitle() + "</div></body></HTML>";
                    } else if (ConstantInfo.sizeType == 2) {
                        rawHtml = "<HTML><head><style  type=\"text/css\">body,h1{color: #ffffff;line-height:30px;font-weight:normal;font-size: 18px;line-height:40px;}p{display:inline}</style></head><body><div style='color:#000;font-weight: bold;font-size: 18px;line-height:40px;'>" + (questionPosition + 1) + ". " + "<text style=color:#F8B500;>" + "(" + mExamQuestionEntity.getQuestionSource() + ") " + "</text>" + mExamQuestionEntity.getTitle() + "</div></body></HTML>";
                    } else if (ConstantInfo.sizeType == 3) {
                        rawHtml = "<HTML><head><style  type=\"text/css\">body,h1{color: #ffffff;line-height:30px;font-weight:normal;font-size: 20px;}p{display:inline}</style></head><body><div style='color:#000;font-weight: bold;font-size: 20px;'>" + (questionPosition + 1) + ". " + "<text style=color:#F8B500;>" + "(" + mExamQuestionEntity.getQuestionSource() + ") " + "</text>" + mExamQuestionEntity.getTitle() + "</div></body></HTML>";
                    }
                } else {
                    if (ConstantInfo.sizeType == 1) {
                        rawHtml = "<HTML><head><style  type=\"text/css\">body,h1{color: #ffffff;line-height:30px;font-weight:normal;font-size: 12px;}p{display:inline}</style></head><body><div style='color:#000;font-weight: bold;font-size: 12px;'>" + (questionPosition + 1) + ". " + mExamQuestionEntity.getTitle() + "</div></body></HTML>";
                    } else if (ConstantInfo.sizeType == 2) {
                        rawHtml = "<HTML><head><style  type=\"text/css\">body,h1{color: #ffffff;line-height:30px;font-weight:normal;font-size: 18px;line-height:40px;}p{display:inline}</style></head><body><div style='color:#000;font-weight: bold;font-size: 18px;line-height:40px;'>" + (questionPosition + 1) + ". " + mExamQuestionEntity.getTitle() + "</div></body></HTML>";
                    } else if (ConstantInfo.sizeType == 3) {
                        rawHtml = "<HTML><head><style  type=\"text/css\">body,h1{color: #ffffff;line-height:30px;font-weight:normal;font-size: 20px;}p{display:inline}</style></head><body><div style='color:#000;font-weight: bold;font-size: 20px;'>" + (questionPosition + 1) + ". " + mExamQuestionEntity.getTitle() + "</div></body></HTML>";
                    }
                }

                commonWeb = EasyWebViewUtil.initWeb(rawHtml, getActivity(), mCustomDialogOne);
            } else {
                Log.e("--->test", "2__");
                if (mExamQuestionEntity.getQuestionSource() != null && !TextUtils.isEmpty(mExamQuestionEntity.getQuestionSource())) {
                    Log.e("--->test", "4");
                    if (ConstantInfo.sizeType == 1) {
                        rawHtml = "<HTML><head><style  type=\"text/css\">body,h1{color: #000000;font-size: 12px;line-height:20px;}</style></head><body><div style='color:#000;font-weight: bold;font-size: 12px;'>" + (questionPosition + 1) + ". " + "<text style=color:#F8B500;>" + "(" + mExamQuestionEntity.getQuestionSource() + ") " + "</text>" + mExamQuestionEntity.getTitle() + "</div></body></HTML>";
                    } else if (ConstantInfo.sizeType == 2) {
                        Log.e("--->test", "5");
                        rawHtml = "<HTML><head><style  type=\"text/css\">body,h1{color: #000000;font-size: 18px;line-height:40px;line-height:30px;}</style></head><body><div style='color:#000;font-weight: bold;font-size: 18px;line-height:40px;'>" + (questionPosition + 1) + ". " + "<text style=color:#F8B500;>" + "(" + mExamQuestionEntity.getQuestionSource() + ") " + "</text>" + mExamQuestionEntity.getTitle() + "</div></body></HTML>";
                    } else if (ConstantInfo.sizeType == 3) {
                        Log.e("--->test", "6");
                        rawHtml = "<HTML><head><style  type=\"text/css\">body,h1{color: #000000;font-size: 20px;line-height:40px;}</style></head><body><div style='color:#000;font-weight: bold;font-size: 20px;'>" + (questionPosition + 1) + ". " + "<text style=color:#F8B500;>" + "(" + mExamQuestionEntity.getQuestionSource() + ") " + "</text>" + mExamQuestionEntity.getTitle() + "</div></body></HTML>";

                    }

                } else {
                    Log.e("--->test", "3");
                    Log.e("--->test", "3_" + ConstantInfo.sizeType);
                    if (ConstantInfo.sizeType == 1) {
                        rawHtml = "<HTML><head><style  type=\"text/css\">body,h1{color: #000000;font-size: 12px;line-height:20px;}</style></head><body><div style='color:#000;font-weight: bold;font-size: 12px;'>" + (questionPosition + 1) + ". " + mExamQuestionEntity.getTitle() + "</div></body></HTML>";
                    } else if (ConstantInfo.sizeType == 2) {
                        rawHtml = "<HTML><head><style  type=\"text/css\">body,h1{color: #000000;font-size: 18px;line-height:40px;line-height:30px;}</style></head><body><div style='color:#000;font-weight: bold;font-size: 18px;line-height:40px;'>" + (questionPosition + 1) + ". " + mExamQuestionEntity.getTitle() + "</div></body></HTML>";
                    } else if (ConstantInfo.sizeType == 3) {
                        rawHtml = "<HTML><head><style  type=\"text/css\">body,h1{color: #000000;font-size: 20px;line-height:40px;}</style></head><body><div style='color:#000;font-weight: bold;font-size: 20px;'>" + (questionPosition + 1) + ". " + mExamQuestionEntity.getTitle() + "</div></body></HTML>";

                    }

                }
                Log.e("--->test", "22" + rawHtml);

                commonWeb = EasyWebViewUtil.initWeb(rawHtml, getActivity(), mCustomDialogOne);
                Log.i("rawHTML", rawHtml);
            }
            commonWeb.setBackgroundColor(Color.TRANSPARENT);
            //设置Web视图
            commonWeb.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // Both branches assign commonWeb before this point, so every call leaves exactly one web
        // view in the container.
        mLinearLayout.addView(commonWeb);
    }

    /**
     * Latest web view built by addWebView or addSubjectWebView. onDestroy blanks and destroys it.
     */
    private WebView commonWeb;

    /**
     * Takes the web views out of the container and destroys them.
     */
    private void removeWebViews(LinearLayout mLinearLayout) {
        // Every child is cast to WebView, so these containers must hold nothing else. destroy() is
        // called only after removeView, once the view is detached.
        while (mLinearLayout.getChildCount() > 0) {
            WebView webView = (WebView) mLinearLayout.getChildAt(0);
            mLinearLayout.removeView(webView);
            webView.destroy();
        }
    }

    private void addWebViewAnswer(LinearLayout mLinearLayout) {
        removeWebViews(mLinearLayout);
        if(mExamQuestionEntity.getAnswer().contains("<p>")){
            String answer = mExamQuestionEntity.getAnswer().substring(3, mExamQuestionEntity.getAnswer().length());
            String rawHtml = "";
            if (ConstantInfo.sizeType == 1) {
                rawHtml = "<HTML><head><style  type=\"text/css\">body,h1{color: #000000;font-size: 12px;}</style></head><body><div style='color:#000;font-weight: bold;font-size: 12px;'><p>" + answer + "</div></body></HTML>";
            } else if (ConstantInfo.sizeType == 2) {
                rawHtml = "<HTML><head><style  type=\"text/css\">body,h1{color: #000000;font-size: 18px;line-height:40px;}</style></head><body><div style='color:#000;font-weight: bold;font-size: 18px;line-height:40px;'><p>" + answer + "</div></body></HTML>";
            } else if (ConstantInfo.sizeType == 3) {
                rawHtml = "<HTML><head><style  type=\"text/css\">body,h1{color: #000000;font-size: 20px;}</style></head><body><div style='color:#000;font-weight: bold;font-size: 20px;'><p>" + answer + "</div></body></HTML>";
            }
            commonWeb = EasyWebViewUtil.initWeb(rawHtml, getActivity(), mCustomDialogOne);
            commonWeb.setBackgroundColor(Color.TRANSPARENT);
            //设置Web视图
            commonWeb.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }else{
            String answer = mExamQuestionEntity.getAnswer();
            String rawHtml = "";
            if (ConstantInfo.sizeType == 1) {
                rawHtml = "<HTML><head><style  type=\"text/css\">body,h1{color: #000000;font-size: 12px;}</style></head><body><div style='color:#000;font-weight: bold;font-size: 12px;'>" + answer + "</div></body></HTML>";
            } else if (ConstantInfo.sizeType == 2) {
                rawHtml = "<HTML><head><style  type=\"text/css\">body,h1{color: #000000;font-size: 18px;line-height:40px;}</style></head><body><div style='color:#000;font-weight: bold;font-size: 18px;line-height:40px;'>" + answer + "</div></body></HTML>";
            } else if (ConstantInfo.sizeType == 3) {
                rawHtml = "<HTML><head><style  type=\"text/css\">body,h1{color: #000000;font-size: 20px;}</style></head><body><div style='color:#000;font-weight: bold;font-size: 20px;'>" + answer + "</div></body></HTML>";
            }
            commonWeb = EasyWebViewUtil.initWeb(rawHtml, getActivity(), mCustomDialogOne);
            commonWeb.setBackgroundColor(Color.TRANSPARENT);
            //设置Web视图
            commonWeb.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        mLinearLayout.addView(commonWeb);
    }

    /**
     * Builds the reference answer of a subjective question as HTML. It uses the same night-mode
     * and size rules as addWebView, but adds no number and no source and uses hardware layering.
     * An answer containing "<p>" is used whole, and the template adds one more opening <p> before
     * it.
     */
    private void addSubjectWebView(LinearLayout mLinearLayout) {
        removeWebViews(mLinearLayout);
        if(mExamQuestionEntity.getAnswer().contains("<p>")) {
            String answer = mExamQuestionEntity.getAnswer().substring(0, mExamQuestionEntity.getAnswer().length());
            String rawHtml = "";
            if (ConstantInfo.isNight) {
                if (ConstantInfo.sizeType == 1) {
                    rawHtml = "<HTML><head><style  type=\"text/css\">body,h1{color: #ffffff;font-weight:normal;font-size: 12px;}</style></head><body><div style='color:#000;font-weight: bold;font-size: 12px;'><p>" + answer + "</div></body></HTML>";
                } else if (ConstantInfo.sizeType == 2) {
                    rawHtml = "<HTML><head><style  type=\"text/css\">body,h1{color: #ffffff;font-weight:normal;font-size: 18px;line-height:40px;}</style></head><body><div style='color:#000;font-weight: bold;font-size: 18px;line-height:40px;'><p>" + answer + "</div></body></HTML>";
                } else if (ConstantInfo.sizeType == 3) {
                    rawHtml = "<HTML><head><style  type=\"text/css\">body,h1{color: #ffffff;font-weight:normal;font-size: 20px;}</style></head><body><div style='color:#000;font-weight: bold;font-size: 20px;'><p>" + answer + "</div></body></HTML>";
                }
                commonWeb = EasyWebViewUtil.initWeb(rawHtml, getActivity(), mCustomDialogOne);

            } else {
                if (ConstantInfo.sizeType == 1) {
                    rawHtml = "<HTML><head><style  type=\"text/css\">body,h1{color: #000000;font-weight:normal;font-size: 12px;}</style></head><body><div style='color:#000;font-weight: bold;font-size: 12px;'><p>" + answer + "</div></body></HTML>";
                } else if (ConstantInfo.sizeType == 2) {
                    rawHtml = "<HTML><head><style  type=\"text/css\">body,h1{color: #000000;font-weight:normal;font-size: 18px;line-height:40px;}</style></head><body><div style='color:#000;font-weight: bold;font-size: 18px;line-height:40px;'><p>" + answer + "</div></body></HTML>";
                } else if (ConstantInfo.sizeType == 3) {
                    rawHtml = "<HTML><head><style  type=\"text/css\">body,h1{color: #000000;font-weight:normal;font-size: 20px;}</style></head><body><div style='color:#000;font-weight: bold;font-size: 20px;'><p>" + answer + "</div></body></HTML>";

                }

                commonWeb = EasyWebViewUtil.initWeb(rawHtml, getActivity(), mCustomDialogOne);
            }
            commonWeb.setBackgroundColor(Color.TRANSPARENT);
            //设置Web视图
            commonWeb.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }else{
            String answer = mExamQuestionEntity.getAnswer();
            String rawHtml = "";
            if (ConstantInfo.isNight) {
                if (ConstantInfo.sizeType == 1) {
                    rawHtml = "<HTML><head><style  type=\"text/css\">body,h1{color: #ffffff;font-weight:normal;font-size: 12px;}</style></head><body><div style='color:#000;font-weight: bold;font-size: 12px;'>" + answer + "</div></body></HTML>";
                } else if (ConstantInfo.sizeType == 2) {
                    rawHtml = "<HTML><head><style  type=\"text/css\">body,h1{color: #ffffff;font-weight:normal;font-size: 18px;line-height:40px;}</style></head><body><div style='color:#000;font-weight: bold;font-size: 18px;line-height:40px;'>" + answer + "</div></body></HTML>";
                } else if (ConstantInfo.sizeType == 3) {
                    rawHtml = "<HTML><head><style  type=\"text/css\">body,h1{color: #ffffff;font-weight:normal;font-size: 20px;}</style></head><body><div style='color:#000;font-weight: bold;font-size: 20px;'>" + answer + "</div></body></HTML>";
                }
                commonWeb = EasyWebViewUtil.initWeb(rawHtml, getActivity(), mCustomDialogOne);

            } else {
                if (ConstantInfo.sizeType == 1) {
                    rawHtml = "<HTML><head><style  type=\"text/css\">body,h1{color: #000000;font-weight:normal;font-size: 12px;}</style></head><body><div style='color:#000;font-weight: bold;font-size: 12px;'>" + answer + "</div></body></HTML>";
                } else if (ConstantInfo.sizeType == 2) {
                    rawHtml = "<HTML><head><style  type=\"text/css\">body,h1{color: #000000;font-weight:normal;font-size: 18px;line-height:40px;}</style></head><body><div style='color:#000;font-weight: bold;font-size: 18px;'>" + answer + "</div></body></HTML>";
                } else if (ConstantInfo.sizeType == 3) {
                    rawHtml = "<HTML><head><style  type=\"text/css\">body,h1{color: #000000;font-weight:normal;font-size: 20px;}</style></head><body><div style='color:#000;font-weight: bold;font-size: 20px;'>" + answer + "</div></body></HTML>";

                }
                commonWeb = EasyWebViewUtil.initWeb(rawHtml, getActivity(), mCustomDialogOne);
            }
            commonWeb.setBackgroundColor(Color.TRANSPARENT);
            //设置Web视图
            commonWeb.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        mLinearLayout.addView(commonWeb);
    }

    /**
     * Click handlers bound by ButterKnife for the subjective buttons, the multiple-choice confirm
     * button, the type tags, the comment link and the note area.
     */
    @OnClick({R.id.sll_subjective_look_answer, R.id.sll_subjective_zw, R.id.stv_select_confirm_answer
            , R.id.stv_find_wrong, R.id.stv_subject_tag, R.id.stv_single_mutli
            , R.id.stv_recite_single_mutli, R.id.tv_look_more_comment, R.id.cv_write_content
            , R.id.tv_edit_note, R.id.tv_delete_note, R.id.ll_add_note})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            // Shows the answer without recording anything.
            case R.id.sll_subjective_look_answer:
                ll_answer_show.setVisibility(View.VISIBLE);
                sllSubjectiveAnswer.setVisibility(View.GONE);
                break;
            // Records the subjective question as done. A true result goes into pResultList,
            // confirmAnswer is sent with an empty answer string, and the panel opens. The id is
            // then added to recordLocalSubject unless it is already there; the early return skips
            // only that add, because every other step has already run.
            case R.id.sll_subjective_zw:
                ConstantInfo.pResultList.add(new PracticeResultEntity(true));
                if (isWrongOrC) {
                    mRealTiPresenter.confirmAnswer(objectId, questionId, null, sourceType, "");
                } else {
                    mRealTiPresenter.confirmAnswer(objectId, questionId, questionPosition, sourceType, "");
                }
                ll_answer_show.setVisibility(View.VISIBLE);
                sllSubjectiveAnswer.setVisibility(View.GONE);
                for (int i = 0; i < ConstantInfo.recordLocalSubject.size(); i++) {
                    if (ConstantInfo.recordLocalSubject.get(i) == questionId) {
                        return;
                    }
                }
                ConstantInfo.recordLocalSubject.add(questionId);
                break;
            // Confirms a multiple-choice answer. Each option is reset to 0 and then marked 2 or 1
            // if its title is among the picks, while selectAnswerList collects the titles of all
            // reference options in option order. Example: with reference A and C, picks C then A
            // sort to [A, C], the lists match, A and C become 2 and isRight is true. Picks A and B
            // give A=2, B=1, C=0 and isRight false.
            case R.id.stv_select_confirm_answer:
                // With no picks it shows a toast and sends nothing.
                if (mAnswerList.size() == 0) {
                    ToastUtil.showToast("请先选择答案");
                    break;
                }
                Collections.sort(mAnswerList);
                List<String> selectAnswerList = new ArrayList<>();
                for (int i = 0; i < mExamQuestionEntity.getOptionList().size(); i++) {
                    mExamQuestionEntity.getOptionList().get(i).setSelectAnswer(0);
                    for (int j = 0; j < mAnswerList.size(); j++) {
                        if (mAnswerList.get(j).equals(mExamQuestionEntity.getOptionList().get(i).getTitle())) {
                            if (mExamQuestionEntity.getOptionList().get(i).getIschecked()) {
                                mExamQuestionEntity.getOptionList().get(i).setSelectAnswer(2);
                            } else {
                                mExamQuestionEntity.getOptionList().get(i).setSelectAnswer(1);
                            }
                            break;
                        }
                    }
                    if (mExamQuestionEntity.getOptionList().get(i).getIschecked()) {
                        selectAnswerList.add(mExamQuestionEntity.getOptionList().get(i).getTitle());
                    }
                }
                // mAnswerList was sorted into letter order above, which is the option order of
                // selectAnswerList, so the order of the taps does not matter. The answer counts as
                // right only when listToStr yields the same text for both lists.
                if ((StringToListUtil.listToStr(mAnswerList)).equals(StringToListUtil.listToStr(selectAnswerList))) {
                    isRight = true;
                } else {
                    isRight = false;
                }
                // Rebinding with the new states draws the marks. Through SelectAnswerAdapter, it
                // also sets judgeAnswer and opens the answer panel.
                mSelectAnswerAdapter.setList(mExamQuestionEntity.getOptionList());
                selectAnswers = StringToListUtil.listToStr(mAnswerList);
                // referenceAnswerList is built the same way as selectAnswerList. Its result
                // decides the entry added to pResultList and the colour of the user's answer.
                List<String> referenceAnswerList = new ArrayList<>();
                for (int j = 0; j < mExamQuestionEntity.getOptionList().size(); j++) {
                    if (mExamQuestionEntity.getOptionList().get(j).getIschecked()) {
                        referenceAnswerList.add(mExamQuestionEntity.getOptionList().get(j).getTitle());
                    }
                }
                if (selectAnswers.equals((StringToListUtil.listToStr(referenceAnswerList)))) {
                    ConstantInfo.pResultList.add(new PracticeResultEntity(true));
                    stv_show_my_answer.setTextColor(getResources().getColor(R.color.ti_right));
                } else {
                    ConstantInfo.pResultList.add(new PracticeResultEntity(false));
                    stv_show_my_answer.setTextColor(getResources().getColor(R.color.ti_wrong));
                }
                if (isWrongOrC) {
                    mRealTiPresenter.confirmAnswer(objectId, questionId, null, sourceType, selectAnswers);
                } else {
                    mRealTiPresenter.confirmAnswer(objectId, questionId, questionPosition, sourceType, selectAnswers);
                }
                // The string sent to the presenter is listToStr of the sorted mAnswerList, and the
                // displayed copy goes through letterSort as well.
                stv_show_my_answer.setText("我的答案   " + StringToListUtil.letterSort(selectAnswers));


                break;
            case R.id.stv_find_wrong:
                intent = new Intent(getActivity(), ErrorCorrectionActivity.class);
                intent.putExtra("questionId", questionId);
                startActivity(intent);
                break;
            // All three type tags open the same popup, anchored under whichever tag was tapped.
            case R.id.stv_subject_tag:
                popSelectType(mStvSubjectTag);
                break;
            case R.id.stv_single_mutli:
                popSelectType(mStvSingleMutli);
                break;
            case R.id.stv_recite_single_mutli:
                popSelectType(mStvReciteSingleMutli);
                break;
            case R.id.tv_look_more_comment:
                intent = new Intent(getActivity(), LookMoreCommentActivity.class);
                intent.putExtra("questionId", questionId);
                startActivity(intent);
                break;
            // Both note entries open AddNoteActivity with type 1 and request code 111; the edit
            // entry uses type 2. A result of 112 reloads the note in onActivityResult.
            case R.id.cv_write_content:
                intent = new Intent(getActivity(), AddNoteActivity.class);
                intent.putExtra("questionId", questionId);
                intent.putExtra("sourceType", sourceType);
                intent.putExtra("objectId", objectId);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 111);
                break;
            case R.id.ll_add_note:
                intent = new Intent(getActivity(), AddNoteActivity.class);
                intent.putExtra("questionId", questionId);
                intent.putExtra("sourceType", sourceType);
                intent.putExtra("objectId", objectId);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 111);
                break;
            case R.id.tv_edit_note:
                intent = new Intent(getActivity(), AddNoteActivity.class);
                intent.putExtra("questionId", questionId);
                intent.putExtra("sourceType", sourceType);
                intent.putExtra("objectId", objectId);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 111);
                break;
            // Asks for confirmation first. The delete call uses the id of the note loaded by
            // getQuestionNoteSuccess.
            case R.id.tv_delete_note:
                PopDialogUtils.popCommonDialog(getActivity(), "确认删除该条笔记内容吗？", new PopDialogUtils.OnConfirmClick() {
                    @Override
                    public void OnConfirmClickListener() {
                        mRealTiPresenter.deleteQuestionMyComment(questionId, mQuestionNotesEntity.getId());
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Runs after the presenter confirms an answer. NEXT_QUESTION with questionPosition is posted
     * when the skip-on-right setting is on and the last answer was right, or when
     * ConstantInfo.isLastPage is set. RIGHT_WRONG_NUM is always posted as "correct,incorrect"; for
     * example, 12 right and 3 wrong give "12,3".
     */
    @Override
    public void confirmRealTiAnswerSuccess(RightOrWrongNumEntity countEntity) {
        if (ConstantInfo.rightSkipNext && isRight) {
            EventBus.getDefault().post(new EventMessage(EventMessage.EventState.NEXT_QUESTION, questionPosition));
        } else if (ConstantInfo.isLastPage) {
            EventBus.getDefault().post(new EventMessage(EventMessage.EventState.NEXT_QUESTION, questionPosition));
        }
        EventBus.getDefault().post(new EventMessage(EventMessage.EventState.RIGHT_WRONG_NUM, countEntity.getCorrectCount() + "," + countEntity.getIncorrectCount()));
    }

    @Override
    public void collectOrCancelTiSuccess(int isCollect) {

    }

    @Override
    public void clearOrRecordCardSuccess() {

    }

    /**
     * Shows at most six comments and inserts the shared advert as an extra row after the second
     * comment when ConstantInfo.commentAdvertise is set. More than six comments also show the
     * look-more link. Example: eight comments plus an advert give c0, c1, ad, c2, c3, c4, c5. No
     * comments show the empty view instead.
     */
    @Override
    public void getCommentDataSuccess(List<CommentEntity> commentEntityList) {
        List<CommentEntity> mList = new ArrayList<>();
        if (commentEntityList.size() > 0) {
            ll_no_comment.setVisibility(View.GONE);
            mRvUserComment.setVisibility(View.VISIBLE);
            if (commentEntityList.size() > 6) {
                for (int i = 0; i < 6; i++) {
                    // Index 1 places the advert right after the second comment.
                    if (i == 1 ) {
                        mList.add(commentEntityList.get(i));
                        if (ConstantInfo.commentAdvertise != null) {
                            CommentEntity commentEntityAdvertise = new CommentEntity();
                            commentEntityAdvertise.setAdvertise(ConstantInfo.commentAdvertise);
                            mList.add(commentEntityAdvertise);
                        }
                    } else {
                        mList.add(commentEntityList.get(i));
                    }
                }
                mCommentAdapter.setNewInstance(mList);
                v_comment_line.setVisibility(View.VISIBLE);
                mTvLookMoreComment.setVisibility(View.VISIBLE);
            } else {
                // With two to six comments, all of them are shown with the advert after the
                // second, and the look-more link is hidden.
                if (commentEntityList.size() >= 2 ) {
                    for (int i = 0; i < commentEntityList.size(); i++) {
                        if (i == 1 ) {
                            mList.add(commentEntityList.get(i));
                            if (ConstantInfo.commentAdvertise != null) {
                                CommentEntity commentEntityAdvertise = new CommentEntity();
                                commentEntityAdvertise.setAdvertise(ConstantInfo.commentAdvertise);
                                mList.add(commentEntityAdvertise);
                            }
                        } else {
                            mList.add(commentEntityList.get(i));
                        }
                    }
                    mCommentAdapter.setNewInstance(mList);
                } else {
                    // A single comment is shown as it is, without an advert.
                    mCommentAdapter.setNewInstance(commentEntityList);
                }
                v_comment_line.setVisibility(View.GONE);
                mTvLookMoreComment.setVisibility(View.GONE);
            }
        } else {
            ll_no_comment.setVisibility(View.VISIBLE);
            v_comment_line.setVisibility(View.GONE);
            mTvLookMoreComment.setVisibility(View.GONE);
            mRvUserComment.setVisibility(View.GONE);
        }

    }

    /**
     * The video area is hidden when the question's video switch is off. With the switch on and no
     * videos, it shows only if isEmptyVideoSwitch is set. Otherwise it shows and lists the videos.
     */
    @Override
    public void getVideoTeachDataSuccess(List<VideoTeachEntity> mVideoTeachEntityList) {
        if (mExamQuestionEntity.isVideoSwitch()) {
            if (mVideoTeachEntityList.size() == 0) {
                if (mExamQuestionEntity.isEmptyVideoSwitch()) {
                    ll_video_teach.setVisibility(View.VISIBLE);
                } else {
                    ll_video_teach.setVisibility(View.GONE);
                }
            } else {
                ll_video_teach.setVisibility(View.VISIBLE);
                mAnalysisVideoAdapter.setNewInstance(mVideoTeachEntityList);
                // A rerun of initData reloads the videos, and a list takes only one snap helper.
                if (mRvPlayVideo.getOnFlingListener() == null) {
                    // attachToRecyclerView throws IllegalStateException when a fling listener is
                    // already set, hence the null check.
                    LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
                    linearSnapHelper.attachToRecyclerView(mRvPlayVideo);
                }
            }
        } else {
            ll_video_teach.setVisibility(View.GONE);
        }

    }

    /**
     * Called once buyVideoData succeeds. It starts the player in the row of the overlay that was
     * passed through from the tapped row, and hides that overlay.
     */
    @Override
    public void buyVideoSuccess(View v_video) {
        ((JzvdStdPlayNext) ((View) v_video.getParent()).findViewById(R.id.jpn_video)).startVideo();
        v_video.setVisibility(View.GONE);
    }

    /**
     * Called when the presenter reports too few points. It opens the package purchase dialog.
     */
    @Override
    public void promptBuyPointSuccess() {
        popLayerBuy();
    }

    @Override
    public void getExamPagerQuestionSuccess(List<ExamQuestionEntity> mExamQuestionEntityList) {

    }

    @Override
    public void getRealTiDataSuccess(RealTiEntity mRealTiEntity) {

    }

    @Override
    public void getYearListDataSuccess(List<YearTiEntity> mYearTiEntityList) {

    }

    @Override
    public void getExamPaperAnswerCardSuccess(AnswerCardEntity mAnswerCardEntity) {

    }

    @Override
    public void getExamPaperRankSuccess(ExamRankEntity mExamRankEntity) {

    }

    @Override
    public void getShiJuanPageDataSuccess(ShiJuanPageEntity mShiJuanPageEntity) {

    }

    @Override
    public void commitExamPagerSuccess(CommitExamPaperEntity mCommitExamPaperEntity) {

    }

    @Override
    public void getExamPaperRecordPosition(int position) {

    }

    @Override
    public void getChapterRecordDetailSuccess(ChapterDoRecordEntity mChapterDoRecordEntity) {

    }

    /**
     * Cached for popLayerBuy. A dialog opened before this arrives shows no packages.
     */
    @Override
    public void getComboDataSuccess(ComboEntity mComboEntity) {
        this.mComboEntity = mComboEntity;
    }

    @Override
    public void getPayDiscountSuccess(List<PayDiscountEntity> payDiscountEntityList) {
        mPayDiscountData = payDiscountEntityList;
    }

    /**
     * Dismisses the purchase dialog, which popLayerBuy must have shown, then starts the payment
     * chosen by payType. PayTask.payV2 blocks until the payment ends, so it runs on a new thread
     * and hands its result map to mHandler. The WeChat request is filled from the same parameter
     * entity and sent through iwxapi, also on a new thread.
     */
    @Override
    public void getAppParamSuccess(PayParamEntity payParamEntity) {
        mAnyLayerBuy.dismiss();
        if (payType == 1) {
            Log.i("msg", payParamEntity.getAlipay());
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(getActivity());
                    Map<String, String> result = alipay.payV2(payParamEntity.getAlipay(), true);
                    Log.i("msp", result.toString());
                    // The raw result map travels in msg.obj, and handleMessage wraps it in
                    // PayResult.
                    Message msg = new Message();
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else if (payType == 2) {
            final PayReq request = new PayReq();
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    request.appId = payParamEntity.getAppId();
                    request.partnerId = payParamEntity.getPartnerId();
                    request.prepayId = payParamEntity.getPrepayId();
                    request.packageValue = payParamEntity.getPackageValue();
                    request.nonceStr = payParamEntity.getNonceStr();
                    request.timeStamp = payParamEntity.getTimeStamp();
                    request.sign = payParamEntity.getSign();
                    iwxapi.sendReq(request);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    //支付宝
    private Handler mHandler = new Handler() {
        // The Handler is created with its default constructor, so it runs on the looper of the
        // thread that built the fragment, not on the payment thread. Any status other than 9000 is
        // reported as a failure.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                ToastUtil.showToast("支付成功");
            } else {
                ToastUtil.showToast("支付失败");
            }
        }
    };

    /**
     * Replaces the add-note entry with the note itself. The images arrive as one string that
     * StringToListUtil.strToList splits.
     */
    @Override
    public void getQuestionNoteSuccess(QuestionNotesEntity mQuestionNotesEntity) {
        this.mQuestionNotesEntity = mQuestionNotesEntity;
        ll_add_note.setVisibility(View.GONE);
        tv_note_content.setVisibility(View.VISIBLE);
        rv_note_pic.setVisibility(View.VISIBLE);
        tv_edit_note.setVisibility(View.VISIBLE);
        tv_delete_note.setVisibility(View.VISIBLE);
        tv_note_content.setText(mQuestionNotesEntity.getContent());
        mNotePicAdapter.setNewInstance(StringToListUtil.strToList(mQuestionNotesEntity.getImages()));
    }

    /**
     * Cached for popSelectType, which reads the list each time its popup opens.
     */
    @Override
    public void getQuestionTypeIndexSuccess(List<ClassifyIndexEntity> classifyIndexEntityList) {
        mClassifyIndexEntityList = classifyIndexEntityList;
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }


    /**
     * Option list in answer mode. Each option's selectAnswer is 2 when picked and in the reference
     * answer, 1 when picked and not in it, -1 when picked in a multiple-choice question but not
     * yet confirmed, and 0 when not picked. Binding a 2 or a 1 also marks the page as answered
     * through judgeAnswer and shows the answer panel.
     */
    private class SelectAnswerAdapter extends BaseQuickAdapter<ExamQuestionEntity.OptionListBean, BaseViewHolder> {

        public SelectAnswerAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, ExamQuestionEntity.OptionListBean item) {
            ShapeRelativeLayout sllSelectBack = helper.getView(R.id.sll_select_back);
            TextView mTvIndicator = helper.getView(R.id.tv_indicator);
            TextView tv_select_title = helper.getView(R.id.tv_select_title);
            ImageView iv_show_right_icon = helper.getView(R.id.iv_show_right_icon);
            // Text size follows ConstantInfo.size, so 16 dp becomes 12.8, 16 or 19.2 dp for size
            // types 1, 2 and 3.
            mTvIndicator.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f * ConstantInfo.size);
            tv_select_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f * ConstantInfo.size);
            if (item.getSelectAnswer() == 2) {
                sllSelectBack.getShapeBuilder()
                        .setShapeSolidColor(getResources().getColor(R.color.select_show_answer_back))
                        .into(sllSelectBack);
                mTvIndicator.setTextColor(getResources().getColor(R.color.answer_wrong_flag));
                tv_select_title.setTextColor(getResources().getColor(R.color.answer_wrong_flag));
                iv_show_right_icon.setBackgroundResource(R.mipmap.chapter_practice_select_icon);
                iv_show_right_icon.setVisibility(View.VISIBLE);
                judgeAnswer = true;
                ll_answer_show.setVisibility(View.VISIBLE);
            } else if (item.getSelectAnswer() == 1) {
                sllSelectBack.getShapeBuilder()
                        .setShapeSolidColor(getResources().getColor(R.color.select_wrong_answer_back))
                        .into(sllSelectBack);
                mTvIndicator.setTextColor(getResources().getColor(R.color.red));
                tv_select_title.setTextColor(getResources().getColor(R.color.red));
                iv_show_right_icon.setBackgroundResource(R.mipmap.select_wrong_icon);
                iv_show_right_icon.setVisibility(View.VISIBLE);
                judgeAnswer = true;
                ll_answer_show.setVisibility(View.VISIBLE);
            } else if (item.getSelectAnswer() == -1) {
                sllSelectBack.getShapeBuilder()
                        .setShapeSolidColor(getResources().getColor(R.color.select_wrong_answer_back))
                        .into(sllSelectBack);
                mTvIndicator.setTextColor(getResources().getColor(R.color.select_answer_text_false));
                tv_select_title.setTextColor(getResources().getColor(R.color.select_answer_text_false));
                iv_show_right_icon.setVisibility(View.GONE);
            } else {
                sllSelectBack.getShapeBuilder()
                        .setShapeSolidColor(getResources().getColor(R.color.select_answer_back_false))
                        .into(sllSelectBack);
                mTvIndicator.setTextColor(getResources().getColor(R.color.select_answer_text_false));
                tv_select_title.setTextColor(getResources().getColor(R.color.select_answer_text_false));
                iv_show_right_icon.setVisibility(View.GONE);
            }
            // Judgment options show their content in the indicator and leave the title text empty.
            // Other options show "A." followed by their content.
            if (item.getContent().equals("正确") || item.getContent().equals("错误")) {
                mTvIndicator.setText(item.getContent());
                tv_select_title.setText("");
            } else {
                mTvIndicator.setText(item.getTitle() + ".");
                tv_select_title.setText(item.getContent());
            }
            // A tap acts only on an option in state 0 or -1, so an option already marked right or
            // wrong ignores further taps.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item.getSelectAnswer() == 0 || item.getSelectAnswer() == -1) {
                        //点击后区分是单选还是多选，根据请求或者状态进行选项的变换
                        if (mExamQuestionEntity.getType().getValue() == 0 || mExamQuestionEntity.getType().getValue() == 2) {
                            // Single-choice and judgment questions are answered on the first tap.
                            // The tapped option becomes 2 or 1, every other reference option
                            // becomes 2 to reveal the answer, the rest become 0, and confirmAnswer
                            // is sent with the tapped title. Example: with reference B, tapping C
                            // gives A=0, B=2, C=1, D=0 and isRight false.
                            mAnswerList.clear();
                            for (int i = 0; i < getData().size(); i++) {
                                Log.i("correct", getData().get(i).isIsCorrect() + "");
                                if (i == helper.getAdapterPosition()) {
                                    Log.i("isCheck", item.getIschecked() + "");
                                    if (item.getIschecked()) {
                                        item.setSelectAnswer(2);
                                        isRight = true;
                                    } else {
                                        item.setSelectAnswer(1);
                                        isRight = false;
                                    }
                                    // Each answer appends one entry to the shared result list.
                                    ConstantInfo.pResultList.add(new PracticeResultEntity(isRight));
                                    ll_answer_show.setVisibility(View.VISIBLE);
                                    if (isWrongOrC) {
                                        mRealTiPresenter.confirmAnswer(objectId, questionId, null, sourceType, item.getTitle());
                                    } else {
                                        mRealTiPresenter.confirmAnswer(objectId, questionId, questionPosition, sourceType, item.getTitle());
                                    }
                                    if (item.getContent().equals("正确") || item.getContent().equals("错误")) {
                                        stv_show_my_answer.setText("我的答案   " + item.getContent());
                                    } else {
                                        stv_show_my_answer.setText("我的答案   " + item.getTitle());
                                    }
                                    if (item.getSelectAnswer() == 2) {
                                        stv_show_my_answer.setTextColor(getResources().getColor(R.color.ti_right));
                                    } else if (item.getSelectAnswer() == 1) {
                                        stv_show_my_answer.setTextColor(getResources().getColor(R.color.ti_wrong));
                                    }
                                } else {
                                    if (getData().get(i).getIschecked()) {
                                        getData().get(i).setSelectAnswer(2);
                                    } else {
                                        getData().get(i).setSelectAnswer(0);
                                    }
                                }
                            }
                        } else if (mExamQuestionEntity.getType().getValue() == 1) {
                            // Multiple choice only toggles a pick between -1 and 0 and keeps
                            // mAnswerList in step with it. Nothing is sent until the confirm
                            // button is tapped.
                            if (item.getSelectAnswer() == 0) {
                                item.setSelectAnswer(-1);
                                mAnswerList.add(item.getTitle());
                            } else {
                                item.setSelectAnswer(0);
                                // remove(Object) drops the first title equal to this one.
                                mAnswerList.remove(item.getTitle());
                            }
                        }
                        // Rebinding every row draws the new states, and any row now in 1 or 2 sets
                        // judgeAnswer.
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Option list for recite mode. It ignores the user's picks, highlights every reference option
     * (getIschecked) and handles no clicks.
     */
    private class ShowAnswerAdapter extends BaseQuickAdapter<ExamQuestionEntity.OptionListBean, BaseViewHolder> {

        public ShowAnswerAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, ExamQuestionEntity.OptionListBean item) {
            ShapeRelativeLayout sllSelectBack = helper.getView(R.id.sll_select_back);
            TextView mTvIndicator = helper.getView(R.id.tv_indicator);
            TextView tv_select_title = helper.getView(R.id.tv_select_title);
            ImageView iv_show_right_icon = helper.getView(R.id.iv_show_right_icon);
            mTvIndicator.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f * ConstantInfo.size);
            tv_select_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f * ConstantInfo.size);
            if (item.getIschecked()) {
                sllSelectBack.getShapeBuilder()
                        .setShapeSolidColor(getResources().getColor(R.color.select_show_answer_back))
                        .into(sllSelectBack);
                mTvIndicator.setTextColor(getResources().getColor(R.color.answer_wrong_flag));
                tv_select_title.setTextColor(getResources().getColor(R.color.answer_wrong_flag));
                iv_show_right_icon.setVisibility(View.VISIBLE);
            } else {
                sllSelectBack.getShapeBuilder()
                        .setShapeSolidColor(getResources().getColor(R.color.select_answer_back_false))
                        .into(sllSelectBack);
                mTvIndicator.setTextColor(getResources().getColor(R.color.select_answer_text_false));
                tv_select_title.setTextColor(getResources().getColor(R.color.select_answer_text_false));
                iv_show_right_icon.setVisibility(View.GONE);
            }
            if (item.getContent().equals("正确") || item.getContent().equals("错误")) {
                mTvIndicator.setText(item.getContent());
                tv_select_title.setText("");
            } else {
                mTvIndicator.setText(item.getTitle() + ".");
                tv_select_title.setText(item.getContent());
            }

        }
    }

    /**
     * Image strip. Tapping an image opens MNImageBrowser on the whole list at the tapped position,
     * and the cast requires the adapter's data to be an ArrayList.
     */
    private class QuestionPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public QuestionPicAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView iv_analysis_pic = helper.getView(R.id.iv_analysis_pic);
            loadImage(item, iv_analysis_pic);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MNImageBrowser.with(mContext)
                            .setCurrentPosition(helper.getAdapterPosition())
                            .setImageEngine(new GlideImageEngine())
                            .setImageList((ArrayList<String>) getData())
                            .show(iv_analysis_pic);
                }
            });

        }
    }

    /**
     * Behaves like QuestionPicAdapter, for the recite-mode image list.
     */
    private class ReciteQuestionPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ReciteQuestionPicAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView iv_analysis_pic = helper.getView(R.id.iv_analysis_pic);

            loadImage(item, iv_analysis_pic);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MNImageBrowser.with(mContext)
                            .setCurrentPosition(helper.getAdapterPosition())
                            .setImageEngine(new GlideImageEngine())
                            .setImageList((ArrayList<String>) getData())
                            .show(iv_analysis_pic);
                }
            });

        }
    }

    /**
     * Behaves like QuestionPicAdapter, for the note images from getQuestionNoteSuccess.
     */
    private class NotePicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public NotePicAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView iv_analysis_pic = helper.getView(R.id.iv_analysis_pic);

            loadImage(item, iv_analysis_pic);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MNImageBrowser.with(mContext)
                            .setCurrentPosition(helper.getAdapterPosition())
                            .setImageEngine(new GlideImageEngine())
                            .setImageList((ArrayList<String>) getData())
                            .show(iv_analysis_pic);
                }
            });

        }
    }

    /**
     * Behaves like QuestionPicAdapter, for the analysis images from getContentImages.
     */
    private class QuestionAnalysisPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public QuestionAnalysisPicAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView iv_analysis_pic = helper.getView(R.id.iv_analysis_pic);

            loadImage(item, iv_analysis_pic);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MNImageBrowser.with(mContext)
                            .setCurrentPosition(helper.getAdapterPosition())
                            .setImageEngine(new GlideImageEngine())
                            .setImageList((ArrayList<String>) getData())
                            .show(iv_analysis_pic);
                }
            });

        }
    }


    /**
     * Binds one video per row: the player is set up with the row's url and thumbnail, and an
     * overlay covers rows not yet bought. Tapping the overlay opens the purchase prompt and passes
     * the overlay along, so that buyVideoSuccess can start the player beside it and hide it.
     */
    private class AnalysisVideoAdapter extends BaseQuickAdapter<VideoTeachEntity, BaseViewHolder> {

        public AnalysisVideoAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, VideoTeachEntity item) {
            // Any playing video is stopped before each row binds.
            JzvdStd.releaseAllVideos();
            jpn_video = helper.getView(R.id.jpn_video);
            View v_video = helper.getView(R.id.v_video);
            JzvdStd.releaseAllVideos();
            initVideo(item.getUrl(), item.getThumbnail(), jpn_video);
            if(item.isIsBuy()){
                v_video.setVisibility(View.GONE);
            }else{
                v_video.setVisibility(View.VISIBLE);
            }
            v_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popLayerVideo(v_video,item.getId(), item.getCoin(), ConstantInfo.totalCoin);
                }
            });


        }
    }

    /**
     * Points the player at url and loads thumbnailUrl as its thumbnail.
     */
    private void initVideo(String url, String thumbnailUrl, JzvdStdPlayNext jzvdStd) {
        //设置视频地址
        jzvdStd.setUp(url, "", Jzvd.SCREEN_NORMAL);
        loadImage(thumbnailUrl, jzvdStd.thumbImageView);
        jzvdStd.setOnCompletionListener(new JzvdStdPlayNext.CompletionListener() {
            @Override
            public void onPlayCompletion() {
                //播放完毕的些操作
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 5000);
            }
        });

    }

    /**
     * 视频开通提示
     */
    public void popLayerVideo(View v_video, int videoId, int coin, int totalCoin) {
        // Asks the user to spend points on a video. The prompt shows coin and totalCoin; for
        // example, 5 and 20 show a cost of 5 and a balance of 20. Confirming sends buyVideoData
        // with the overlay view and closes the dialog, while closing does nothing else. The
        // balance is whatever ConstantInfo.totalCoin held when the overlay was tapped.
        mAnyLayerVideo = AnyLayer.dialog(getActivity())
                .contentView(R.layout.pop_video_prompt)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
                .contentAnimator(new Layer.AnimatorCreator() {
                    @Override
                    public Animator createInAnimator(View target) {
                        return AnimatorHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator createOutAnimator(View target) {
                        return AnimatorHelper.createBottomOutAnim(target);
                    }
                })
                .onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
                    @Override
                    public void onShow(final Layer layer) {
                        TextView tv_download_prompt = layer.getView(R.id.tv_download_prompt);
                        ShapeTextView stv_confirm_play = layer.getView(R.id.stv_confirm_play);
                        ImageView iv_close_video = layer.getView(R.id.iv_close_video);
                        tv_download_prompt.setText("播放该视频将消耗" + coin + "点\n当前剩余" + totalCoin + "点，确认播放吗？");
                        stv_confirm_play.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The overlay travels through the presenter and comes back in
                                // buyVideoSuccess.
                                mRealTiPresenter.buyVideoData(questionId, videoId, v_video);
                                layer.dismiss();
                            }
                        });
                        iv_close_video.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layer.dismiss();
                            }
                        });

                    }

                    @Override
                    public void onDismiss(Layer layer) {

                    }
                })
                .show();
    }

    /**
     * 点数购买积分不足提示
     */
    public void popLayerBuy() {
        // Purchase dialog for points, kept in mAnyLayerBuy so that getAppParamSuccess can dismiss
        // it. Packages and discounts come from the cached callbacks and stay empty if those have
        // not arrived. The pay buttons send packageId, the package of the row BuyScoreAdapter last
        // drew as selected.
        mAnyLayerBuy = AnyLayer.dialog(getActivity())
                .contentView(R.layout.pop_points_buy_prompt)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
                .contentAnimator(new Layer.AnimatorCreator() {
                    @Override
                    public Animator createInAnimator(View target) {
                        return AnimatorHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator createOutAnimator(View target) {
                        return AnimatorHelper.createBottomOutAnim(target);
                    }
                })
                .onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
                    @Override
                    public void onShow(final Layer layer) {
                        TextView tv_prompt_buy = layer.getView(R.id.tv_point_prompt);
                        RecyclerView rv_buy = layer.getView(R.id.rv_buy_things);
                        ShapeTextView stv_wechat = layer.getView(R.id.stv_wechat_pay);
                        ShapeTextView stv_alipay = layer.getView(R.id.stv_alipy_pay);
                        ShapeTextView stv_flag = layer.getView(R.id.stv_flag);
                        ImageView iv_close = layer.getView(R.id.iv_close);
                        RecyclerView rv_pay_discount = layer.getView(R.id.rv_pay_discount);
                        tv_prompt_buy.setVisibility(View.GONE);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
                        rv_buy.setLayoutManager(linearLayoutManager);
                        BuyScoreAdapter buyScoreAdapter = new BuyScoreAdapter(R.layout.item_buy_score);
                        rv_buy.setAdapter(buyScoreAdapter);
                        if (mComboEntity != null) {
                            buyScoreAdapter.setNewInstance(mComboEntity.getPackages());
                        }
                        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
                        rv_pay_discount.setLayoutManager(linearLayoutManager1);
                        PayDiscountAdapter payDiscountAdapter = new PayDiscountAdapter(R.layout.item_pay_discount);
                        rv_pay_discount.setAdapter(payDiscountAdapter);
                        if (mPayDiscountData != null) {
                            payDiscountAdapter.setNewInstance(mPayDiscountData);
                        }
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layer.dismiss();
                            }
                        });
                        stv_alipay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // payType is stored before the request because getAppParamSuccess
                                // reads it to choose the payment branch.
                                payType = 1;
                                mRealTiPresenter.getAppPayParams(packageId, payType);
                            }
                        });
                        stv_wechat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                payType = 2;
                                mRealTiPresenter.getAppPayParams(packageId, payType);
                            }
                        });

                    }

                    @Override
                    public void onDismiss(Layer layer) {

                    }
                })
                .show();
    }


    /**
     * Rows of point packages. The row at currentPosition is drawn as selected and sets packageId
     * while it binds, so the pay buttons buy the row that was drawn selected last.
     */
    private class BuyScoreAdapter extends BaseQuickAdapter<ComboEntity.PackagesBean, BaseViewHolder> {

        public BuyScoreAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, ComboEntity.PackagesBean item) {
            ShapeRelativeLayout srl_buy_point = helper.getView(R.id.srl_buy_point);
            TextView tv_score_point = helper.getView(R.id.tv_score_point);
            TextView tv_price = helper.getView(R.id.tv_price);
            tv_score_point.setText(item.getCoin() + "点数");
            tv_price.setText("￥" + item.getPrice());
            if (currentPosition == helper.getAdapterPosition()) {
                packageId = item.getId();
                srl_buy_point.getShapeBuilder()
                        .setShapeSolidColor(getResources().getColor(R.color.background_color))
                        .into(srl_buy_point);
                srl_buy_point.getShapeBuilder()
                        .setShapeStrokeColor(getResources().getColor(R.color.buy_score_true))
                        .into(srl_buy_point);
                tv_score_point.setTextColor(getResources().getColor(R.color.buy_score_true));
                tv_price.setTextColor(getResources().getColor(R.color.buy_score_true));
            } else {
                srl_buy_point.getShapeBuilder()
                        .setShapeSolidColor(getResources().getColor(R.color.white))
                        .into(srl_buy_point);
                srl_buy_point.getShapeBuilder()
                        .setShapeStrokeColor(getResources().getColor(R.color.textColorTwo))
                        .into(srl_buy_point);
                tv_score_point.setTextColor(getResources().getColor(R.color.textColor));
                tv_price.setTextColor(getResources().getColor(R.color.buy_score_true));
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap moves the selection and rebinds all rows, which updates packageId.
                    currentPosition = helper.getAdapterPosition();
                    notifyDataSetChanged();
                }
            });

        }
    }

    /**
     * A discount of 0 hides the tag with INVISIBLE, which keeps its space so the row layout does
     * not shift.
     */
    private class PayDiscountAdapter extends BaseQuickAdapter<PayDiscountEntity, BaseViewHolder> {

        public PayDiscountAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, PayDiscountEntity item) {
            ShapeTextView stv_flag = helper.getView(R.id.stv_flag);
            stv_flag.setText("立减" + item.getDiscount() + "元");
            if (item.getDiscount() == 0) {
                stv_flag.setVisibility(View.INVISIBLE);
            } else {
                stv_flag.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Rows of the comment list. A row whose advertise is set is an advert inserted by
     * getCommentDataSuccess and shows only the image. Other rows show the user, the content and
     * the thumbs, and the delete icon appears on the user's own comments.
     */
    private class CommentAdapter extends BaseQuickAdapter<CommentEntity, BaseViewHolder> {

        public CommentAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommentEntity item) {
            LinearLayout ll_comment_content = helper.getView(R.id.ll_comment_content);
            ImageFilterView iv_user_icon = helper.getView(R.id.iv_user_icon);
            TextView tv_user_name = helper.getView(R.id.tv_user_name);
            ShapeTextView stv_mine = helper.getView(R.id.stv_mine);
            ImageView iv_delete_comment = helper.getView(R.id.iv_delete_comment);
            TextView tv_thumb_num = helper.getView(R.id.tv_thumb_num);
            ImageView iv_user_thumb = helper.getView(R.id.iv_user_thumb);
            TextView tv_comment_content = helper.getView(R.id.tv_comment_content);
            CardView cv_advertise_pic = helper.getView(R.id.cv_advertise_pic);
            ImageView iv_advertise_pic = helper.getView(R.id.iv_advertise_pic);
            tv_user_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f * ConstantInfo.size);
            tv_thumb_num.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f * ConstantInfo.size);
            tv_comment_content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f * ConstantInfo.size);
            if (item.getAdvertise() == null) {
                ll_comment_content.setVisibility(View.VISIBLE);
                cv_advertise_pic.setVisibility(View.GONE);
            } else {
                ll_comment_content.setVisibility(View.GONE);
                cv_advertise_pic.setVisibility(View.VISIBLE);
                loadImage(item.getAdvertise().getImage(), iv_advertise_pic);
            }
            // The advert target depends on getLinkTo: 1 and 4 open CommonRichTextActivity with
            // type 3 and 2, 3 opens NewsDetailActivity with the content as article id, and 6
            // launches a WeChat mini program named by the content with getUrl as its path. Nothing
            // happens when the content is null or linkTo has another value. The card is visible on
            // advert rows only.
            cv_advertise_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getAdvertise().getContent() != null) {
                        if (item.getAdvertise().getLinkTo() == 1) {
                            Intent intent = new Intent(getActivity(), CommonRichTextActivity.class);
                            intent.putExtra("type", 3);
                            intent.putExtra("title", item.getAdvertise().getTitle());
                            intent.putExtra("rich", item.getAdvertise().getContent());
                            startActivityForResult(intent, 100);
                        } else if (item.getAdvertise().getLinkTo() == 4) {
                            Intent intent = new Intent(getActivity(), CommonRichTextActivity.class);
                            intent.putExtra("type", 2);
                            intent.putExtra("title", item.getAdvertise().getTitle());
                            intent.putExtra("rich", item.getAdvertise().getContent());
                            startActivityForResult(intent, 100);
                        } else if (item.getAdvertise().getLinkTo() == 3) {
                            Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                            intent.putExtra("articleId", item.getAdvertise().getContent());
                            intent.putExtra("type", 1);
                            startActivity(intent);
                        } else if (item.getAdvertise().getLinkTo() == 6) {
                            IWXAPI iwxapi = WXAPIFactory.createWXAPI(MyApplication.getContext(), ConstantInfo.APP_ID);
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            req.userName = item.getAdvertise().getContent();  // 填小程序原始id
                            req.path = item.getAdvertise().getUrl();                  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版
                            iwxapi.sendReq(req);
                        }
                    }

                }
            });
            // The avatar is loaded only when the icon string is non-null and non-empty; otherwise
            // the row keeps whatever image it already had.
            if (item.getUserIcon() != null) {
                if (!TextUtils.isEmpty(item.getUserIcon())) {
                    loadImage(item.getUserIcon(), iv_user_icon);
                }
            }
            tv_user_name.setText(item.getUserName());
            if (item.isIsUserComment()) {
                stv_mine.setVisibility(View.VISIBLE);
                iv_delete_comment.setVisibility(View.VISIBLE);
            } else {
                stv_mine.setVisibility(View.GONE);
                iv_delete_comment.setVisibility(View.GONE);
            }
            iv_delete_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletes by comment id. Thumb taps likewise pass the comment id together with
                    // the question id.
                    mRealTiPresenter.deleteQuestionMyComment(questionId, item.getId());
                }
            });
            iv_user_thumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRealTiPresenter.thumbQuestionComment(item.getId(), questionId);
                }
            });
            if (item.isThumbUpEd()) {
                iv_user_thumb.setBackgroundResource(R.mipmap.comment_have_thumb_icon);
            } else {
                iv_user_thumb.setBackgroundResource(R.mipmap.comment_thumb_icon);
            }
            tv_thumb_num.setText(item.getThumbUp() + "");
            tv_comment_content.setText(item.getContent());

        }
    }

    /**
     * Only request 111 with result 112, the note screen's success code, is handled, and it reloads
     * the note.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 111:
                switch (resultCode) {
                    case 112:
                        mRealTiPresenter.getQuestionNote(questionId);
                        break;
                }
                break;
        }

    }

    /**
     * 题型切换弹窗
     **/
    public void popSelectType(View view) {
        // Drops a list of question types below the tapped tag. The list is the one from
        // getQuestionTypeIndexSuccess, read when the popup shows.
        mAnyLayerType = AnyLayer.popup(view)
                .direction(Align.Direction.VERTICAL)
                .horizontal(Align.Horizontal.ALIGN_LEFT)
                .vertical(Align.Vertical.BELOW)
                .inside(true)
                .contentView(R.layout.pop_select_type)
                .backgroundColorRes(R.color.dialog_bg_one)
                .contentAnimator(new Layer.AnimatorCreator() {
                    @Override
                    public Animator createInAnimator(View target) {
                        return AnimatorHelper.createTopInAnim(target);
                    }

                    @Override
                    public Animator createOutAnimator(View target) {
                        return AnimatorHelper.createTopOutAnim(target);
                    }
                })
                .onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
                    @Override
                    public void onShow(Layer layer) {
                        RecyclerView rv_question_type = layer.getView(R.id.rv_question_type);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
                        rv_question_type.setLayoutManager(linearLayoutManager);
                        QuestionTypeAdapter questionTypeAdapter = new QuestionTypeAdapter(R.layout.item_question_type_name);
                        rv_question_type.setAdapter(questionTypeAdapter);
                        questionTypeAdapter.setNewInstance(mClassifyIndexEntityList);

                    }

                    @Override
                    public void onDismiss(final Layer layer) {

                    }
                })
                .show();
    }

    /**
     * Each row's tap closes the popup and posts SKIP_TYPE with the entry's index for the host to
     * handle. The divider is hidden on the last row.
     */
    private class QuestionTypeAdapter extends BaseQuickAdapter<ClassifyIndexEntity, BaseViewHolder> {

        public QuestionTypeAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, ClassifyIndexEntity item) {
            TextView tv_type = helper.getView(R.id.tv_type);
            View v_line = helper.getView(R.id.v_line);
            tv_type.setText(item.getTypeName());
            if (helper.getAdapterPosition() == getData().size() - 1) {
                v_line.setVisibility(View.GONE);
            } else {
                v_line.setVisibility(View.VISIBLE);
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAnyLayerType.dismiss();
                    EventBus.getDefault().post(new EventMessage(EventMessage.EventState.SKIP_TYPE, item.getIndex()));
                }
            });

        }
    }


    /**
     * Runs on the main thread, so the views can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage msg) {
        switch (msg.getState()) {
            // Switches modes without rebuilding the page. Answer mode shows the panel and the note
            // entry only when judgeAnswer is set, while recite mode always shows them.
            case CHANGE_ANSWER_RECITE:
                int type = (int) msg.getObject();
                JzvdStd.releaseAllVideos();
                if (type == 1) {
                    mLlAnswerModel.setVisibility(View.VISIBLE);
                    mLlReciteModel.setVisibility(View.GONE);
                    if (judgeAnswer) {
                        ll_answer_show.setVisibility(View.VISIBLE);
                        cv_write_content.setVisibility(View.VISIBLE);
                    } else {
                        ll_answer_show.setVisibility(View.GONE);
                        cv_write_content.setVisibility(View.GONE);
                    }

                } else {
                    mLlAnswerModel.setVisibility(View.GONE);
                    mLlReciteModel.setVisibility(View.VISIBLE);
                    ll_answer_show.setVisibility(View.VISIBLE);
                    cv_write_content.setVisibility(View.VISIBLE);
                }
                break;
            // Maps the size type to the scale used by textSetSize and the adapters: 1 gives 0.8, 2
            // gives 1.0 and 3 gives 1.2, so 13 dp text becomes 10.4, 13 or 15.6 dp. Any other
            // value keeps the previous scale, and the web views read sizeType directly. initData
            // then rebuilds the page with the new values.
            case TEXT_SIZE:
                ConstantInfo.sizeType = (int) msg.getObject();
                if (ConstantInfo.sizeType == 1) {
                    ConstantInfo.size = 0.8f;
                } else if (ConstantInfo.sizeType == 2) {
                    ConstantInfo.size = 1.0f;
                } else if (ConstantInfo.sizeType == 3) {
                    ConstantInfo.size = 1.2f;
                }
                initData();
                break;

        }
    }

    /**
     * Needs the presenter created by initData, which initView runs.
     */
    @Override
    public void onDestroy() {
        unRegisterEvent();
        mRealTiPresenter.onStop();
        // Events are unregistered and the presenter stopped first, so neither reaches the views
        // during teardown. The web view is blanked, its history cleared and it is removed from its
        // parent before destroy(), which expects a WebView that is no longer attached.
        if (commonWeb != null) {
            commonWeb.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            commonWeb.clearHistory();
            ((ViewGroup) commonWeb.getParent()).removeView(commonWeb);
            commonWeb.destroy();
            commonWeb = null;
        }
        // The page's other web views are destroyed as well.
        removeWebViews(ll_mutli_desc);
        removeWebViews(ll_subjective_desc);
        removeWebViews(ll_recite_mutli_desc);
        removeWebViews(ll_recite_answer_one);
        removeWebViews(mLlSubjectiveCkAnswer);
        super.onDestroy();

    }

    /**
     * Each base size in dp is multiplied by ConstantInfo.size, so with a factor of 1.2 the 16 dp
     * stems become 19.2 dp. Only these text views are covered here: the option and comment rows
     * scale in their adapters, and the web views choose px sizes from sizeType.
     */
    private void textSetSize() {
        mStvSingleMutli.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f * ConstantInfo.size);
        mTvMutliTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f * ConstantInfo.size);
        mStvSelectConfirmAnswer.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f * ConstantInfo.size);
        mTvMutliDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f * ConstantInfo.size);
        mStvSubjectTag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f * ConstantInfo.size);
        mTvSubjectiveTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f * ConstantInfo.size);
        mTvSubjectiveDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f * ConstantInfo.size);
        mTvSubjectivePrompt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f * ConstantInfo.size);
        mStvReciteSingleMutli.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f * ConstantInfo.size);
        mTvReciteMutliTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f * ConstantInfo.size);
        mTvReciteMutliDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f * ConstantInfo.size);
        mStvCkAnswer.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f * ConstantInfo.size);
        stv_show_my_answer.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f * ConstantInfo.size);
        tv_source_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f * ConstantInfo.size);
        mTvQuestionAnalysis.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f * ConstantInfo.size);
        mTvAnalysisSource.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f * ConstantInfo.size);
        mTvRightBite.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f * ConstantInfo.size);
        tv_right_bite_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f * ConstantInfo.size);
        mStvFindWrong.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f * ConstantInfo.size);
        mTvLookMoreComment.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f * ConstantInfo.size);
        mTvYdTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f * ConstantInfo.size);
        mTvYdDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f * ConstantInfo.size);
        tv_recite_tmjx_subject.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f * ConstantInfo.size);
        mEdtInputComment.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f * ConstantInfo.size);
        tv_dyhd.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f * ConstantInfo.size);
        tv_zwhd.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f * ConstantInfo.size);
        stv_ck_answer_two.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f * ConstantInfo.size);
        stv_ck_answer_one.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f * ConstantInfo.size);
    }
}
