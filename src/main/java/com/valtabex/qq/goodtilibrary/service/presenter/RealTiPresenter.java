package com.valtabex.qq.goodtilibrary.service.presenter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.valtabex.qq.goodtilibrary.constants.ConstantInfo;
import com.valtabex.qq.goodtilibrary.service.model.AdvertiseEntity;
import com.valtabex.qq.goodtilibrary.service.model.ClassifyIndexEntity;
import com.valtabex.qq.goodtilibrary.service.model.ComboEntity;
import com.valtabex.qq.goodtilibrary.service.model.CommentEntity;
import com.valtabex.qq.goodtilibrary.service.model.ExamQuestionEntity;
import com.valtabex.qq.goodtilibrary.service.model.NewsDetailEntity;
import com.valtabex.qq.goodtilibrary.service.model.PayDiscountEntity;
import com.valtabex.qq.goodtilibrary.service.model.PayParamEntity;
import com.valtabex.qq.goodtilibrary.service.model.QuestionNotesEntity;
import com.valtabex.qq.goodtilibrary.service.model.RightOrWrongNumEntity;
import com.valtabex.qq.goodtilibrary.service.model.VideoTeachEntity;
import com.valtabex.qq.goodtilibrary.service.view.RealTiView;
import com.valtabex.qq.goodtilibrary.utils.ToastUtil;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Talks to the question-bank server at ConstantInfo.BASE_URL. Every call is one form POST; the
 * server answers {"code": 0, "msg": .., "data": ..}. Requests run one after another on one worker
 * thread, so their answers reach the main thread in the order they were asked for; data goes to
 * the attached view, and a failure is shown as a toast.
 */
public class RealTiPresenter {

    private static final ExecutorService REQUESTS = Executors.newSingleThreadExecutor();
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();
    private final Context mContext;
    private Handler mHandler;
    private RealTiView mRealTiView;

    public RealTiPresenter(Context context) {
        mContext = context;
    }

    public void onCreate() {
        mHandler = new Handler(mContext.getMainLooper());
    }

    public void attachView(RealTiView view) {
        mRealTiView = view;
    }

    /**
     * Detaches the view; answers that arrive after this are dropped.
     */
    public void onStop() {
        mRealTiView = null;
    }

    public void getChapterQuestionData(int objectId, int sourceType) {
        request("chapter/questions", new TypeToken<List<ExamQuestionEntity>>() {
        }, mRealTiView::getExamPagerQuestionSuccess, "objectId", objectId, "sourceType", sourceType);
    }

    public void getQuestionTypeIndex(int objectId, int sourceType) {
        request("chapter/typeIndex", new TypeToken<List<ClassifyIndexEntity>>() {
        }, mRealTiView::getQuestionTypeIndexSuccess, "objectId", objectId, "sourceType", sourceType);
    }

    /**
     * position is null when the answer comes from the wrong-question or collection list.
     */
    public void confirmAnswer(int objectId, int questionId, Integer position, int sourceType, String answer) {
        request("question/answer", TypeToken.get(RightOrWrongNumEntity.class), mRealTiView::confirmRealTiAnswerSuccess,
                "objectId", objectId, "questionId", questionId, "position", position, "sourceType", sourceType, "answer", answer);
    }

    public void getQuestionCommentData(int questionId) {
        request("question/comments", new TypeToken<List<CommentEntity>>() {
        }, mRealTiView::getCommentDataSuccess, "questionId", questionId);
    }

    /**
     * Adds a record to the question: type 0 a comment, any other type the user's note, which
     * replaces an earlier one. Then empties the box and reloads what was added to.
     */
    public void commentSomeQuestion(EditText editText, int questionId, String content, int type) {
        request("question/comment", TypeToken.get(Object.class), data -> {
            editText.setText("");
            if (type == 0) {
                getQuestionCommentData(questionId);
            } else {
                getQuestionNote(questionId);
            }
        }, "questionId", questionId, "content", content, "type", type);
    }

    /**
     * Deletes one of the user's own records, a comment or a note, and reloads the comments.
     */
    public void deleteQuestionMyComment(int questionId, int id) {
        request("question/comment/delete", TypeToken.get(Object.class), data -> getQuestionCommentData(questionId),
                "questionId", questionId, "id", id);
    }

    public void thumbQuestionComment(int id, int questionId) {
        request("question/comment/thumb", TypeToken.get(Object.class), data -> getQuestionCommentData(questionId),
                "id", id, "questionId", questionId);
    }

    /**
     * Hands the note on only when the question has one.
     */
    public void getQuestionNote(int questionId) {
        request("question/note", TypeToken.get(QuestionNotesEntity.class), note -> {
            if (note != null) {
                mRealTiView.getQuestionNoteSuccess(note);
            }
        }, "questionId", questionId);
    }

    public void getVideoTeachData(int questionId) {
        request("question/videos", new TypeToken<List<VideoTeachEntity>>() {
        }, mRealTiView::getVideoTeachDataSuccess, "questionId", questionId);
    }

    /**
     * Buys the video with the user's points and hands the tapped overlay back. With too few points
     * the server buys nothing and the purchase prompt is asked for instead.
     */
    public void buyVideoData(int questionId, int videoId, View v_video) {
        request("question/video/buy", TypeToken.get(JsonObject.class), result -> {
            if (result.get("isBuy").getAsBoolean()) {
                ConstantInfo.totalCoin = result.get("coin").getAsInt();
                mRealTiView.buyVideoSuccess(v_video);
            } else {
                mRealTiView.promptBuyPointSuccess();
            }
        }, "questionId", questionId, "videoId", videoId);
    }

    public void getComboDataList() {
        request("pay/combo", TypeToken.get(ComboEntity.class), mRealTiView::getComboDataSuccess);
    }

    public void getPayDiscountList() {
        request("pay/discounts", new TypeToken<List<PayDiscountEntity>>() {
        }, mRealTiView::getPayDiscountSuccess);
    }

    /**
     * payType 1 asks for an Alipay order string, 2 for a WeChat pay request.
     */
    public void getAppPayParams(int packageId, int payType) {
        request("pay/params", TypeToken.get(PayParamEntity.class), mRealTiView::getAppParamSuccess,
                "packageId", packageId, "payType", payType);
    }

    public void getUserCoin() {
        request("user/coin", TypeToken.get(Integer.class), coin -> ConstantInfo.totalCoin = coin);
    }

    public void getCommentAdvertise() {
        request("advertise/comment", TypeToken.get(AdvertiseEntity.class), advertise -> ConstantInfo.commentAdvertise = advertise);
    }

    public void errorCorrection(int questionId, String content) {
        request("question/correction", TypeToken.get(Object.class), data -> mRealTiView.errorCorrectionSuccess(),
                "questionId", questionId, "content", content);
    }

    public void getNewsDetail(String articleId) {
        request("news/detail", TypeToken.get(NewsDetailEntity.class), mRealTiView::getNewsDetailSuccess, "articleId", articleId);
    }

    private interface Callback<T> {
        void onSuccess(T data);
    }

    /**
     * Posts the name/value pairs in params to path; a null value is left out.
     */
    private <T> void request(String path, TypeToken<T> type, Callback<T> callback, Object... params) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            if (params[i + 1] != null) {
                form.add((String) params[i], String.valueOf(params[i + 1]));
            }
        }
        Request request = new Request.Builder().url(ConstantInfo.BASE_URL + path).post(form.build()).build();
        REQUESTS.execute(() -> {
            String failure;
            try (Response response = CLIENT.newCall(request).execute()) {
                JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
                if (body.get("code").getAsInt() == 0) {
                    T data = GSON.fromJson(body.get("data"), type.getType());
                    mHandler.post(() -> {
                        if (mRealTiView != null) {
                            callback.onSuccess(data);
                        }
                    });
                    return;
                }
                failure = body.get("msg").getAsString();
            } catch (Exception e) {
                failure = "网络连接失败";
            }
            String message = failure;
            mHandler.post(() -> ToastUtil.showToast(message));
        });
    }
}
