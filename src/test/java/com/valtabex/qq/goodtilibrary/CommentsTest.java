/*
 * Tests the comment list under a practice question and the screens it opens. The seven-item list
 * carries an advert at row 2, while a one-comment list has none. An advert click starts
 * NewsDetailActivity or CommonRichTextActivity depending on its linkTo. Robolectric only records
 * started intents, so each test builds the next screen by hand from the captured intent.
 */
package com.valtabex.qq.goodtilibrary;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valtabex.qq.goodtilibrary.constants.ConstantInfo;
import com.valtabex.qq.goodtilibrary.service.model.AdvertiseEntity;
import com.valtabex.qq.goodtilibrary.service.presenter.RealTiPresenter;
import com.valtabex.qq.goodtilibrary.ui.activities.chapterpractice.LookMoreCommentActivity;
import com.valtabex.qq.goodtilibrary.ui.activities.firstpage.NewsDetailActivity;
import com.valtabex.qq.goodtilibrary.utils.CommonRichTextActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CommentsTest extends PracticeTest {

    /**
     * Counts adapter items rather than attached rows, so the advert row and rows off screen are
     * included.
     */
    private int comments() {
        return ((RecyclerView) view(R.id.rv_user_comment)).getAdapter().getItemCount();
    }

    /**
     * Takes the intent the activity last asked to start; getNextStartedActivity removes it from
     * Robolectric's queue, so each call consumes one.
     */
    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Reads a text view on an activity other than the one under test, such as one built from a
     * captured intent.
     */
    private static String screenText(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Sends a full Enter press, down then up, to the comment box, so the send is triggered by the
     * key and not by a button.
     */
    private void enter(String comment) throws Exception {
        EditText box = view(R.id.edt_input_comment);
        box.setText(comment);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        settle();
    }

    /**
     * The seven items are six comments with the advert at row 2, so the comment by 周周 sits at row
     * 3. Look-more opens LookMoreCommentActivity, which lists all seven comments with no advert.
     */
    @Test
    public void sevenCommentsShowSixWithTheAdvertAndLookMoreListsAll() throws Exception {
        assertEquals(7, comments());
        assertEquals(View.VISIBLE, row(R.id.rv_user_comment, 2).findViewById(R.id.cv_advertise_pic).getVisibility());
        assertEquals(View.GONE, row(R.id.rv_user_comment, 2).findViewById(R.id.ll_comment_content).getVisibility());
        assertEquals("周周", rowText(row(R.id.rv_user_comment, 3), R.id.tv_user_name));

        click(R.id.tv_look_more_comment);
        Intent intent = started();
        assertEquals(LookMoreCommentActivity.class.getName(), intent.getComponent().getClassName());
        Activity more = Robolectric.buildActivity(LookMoreCommentActivity.class, intent).setup().get();
        settle();
        assertEquals(7, ((RecyclerView) more.findViewById(R.id.rv_comment)).getAdapter().getItemCount());
    }

    /**
     * After tv_answer_recite, page 1 has one comment with no advert and no look-more link. Page 2
     * has none, so the empty view replaces the list.
     */
    @Test
    public void oneCommentShowsWithoutTheAdvertAndNoneShowsTheEmptyView() throws Exception {
        click(R.id.tv_answer_recite);
        show(1);
        assertEquals(1, comments());
        assertEquals(View.GONE, row(R.id.rv_user_comment, 0).findViewById(R.id.cv_advertise_pic).getVisibility());
        assertEquals(View.GONE, view(R.id.tv_look_more_comment).getVisibility());

        show(2);
        assertEquals(View.VISIBLE, view(R.id.ll_no_comment).getVisibility());
        assertEquals(View.GONE, view(R.id.rv_user_comment).getVisibility());
    }

    /**
     * Enter on an empty box only toasts. A sent comment becomes the only row, clears the box and
     * carries the stv_mine badge. Its delete icon empties the list again and brings back the empty
     * view.
     */
    @Test
    public void enterSendsAnOwnCommentThatCanBeDeleted() throws Exception {
        click(R.id.tv_answer_recite);
        show(2);
        enter("");
        assertEquals("请先输入评论内容！", ShadowToast.getTextOfLatestToast());

        enter("判断题别想太多");
        assertEquals(1, comments());
        assertEquals("", text(R.id.edt_input_comment));
        View own = row(R.id.rv_user_comment, 0);
        assertEquals("判断题别想太多", rowText(own, R.id.tv_comment_content));
        assertEquals(View.VISIBLE, own.findViewById(R.id.stv_mine).getVisibility());

        own.findViewById(R.id.iv_delete_comment).performClick();
        settle();
        assertEquals(View.VISIBLE, view(R.id.ll_no_comment).getVisibility());
    }

    /**
     * Two clicks on the same thumb icon go from 0 to 1 and back to 0, so the thumb works as a
     * toggle.
     */
    @Test
    public void thumbToggles() throws Exception {
        row(R.id.rv_user_comment, 0).findViewById(R.id.iv_user_thumb).performClick();
        settle();
        assertEquals("1", rowText(row(R.id.rv_user_comment, 0), R.id.tv_thumb_num));
        row(R.id.rv_user_comment, 0).findViewById(R.id.iv_user_thumb).performClick();
        settle();
        assertEquals("0", rowText(row(R.id.rv_user_comment, 0), R.id.tv_thumb_num));
    }

    /**
     * Calls the presenter directly, without attachView, with 101 and 1. The refusal still reaches
     * the user as a toast.
     */
    @Test
    public void othersCommentsAreNotDeleted() throws Exception {
        RealTiPresenter presenter = new RealTiPresenter(activity);
        presenter.onCreate();
        presenter.deleteQuestionMyComment(101, 1);
        settle();
        assertEquals("只能删除自己的评论或笔记", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The default advert links to article "1", passed as a String extra, and the built
     * NewsDetailActivity loads that article's title and content.
     */
    @Test
    public void advertOpensTheArticleItLinksTo() throws Exception {
        row(R.id.rv_user_comment, 2).findViewById(R.id.cv_advertise_pic).performClick();
        Intent intent = started();
        assertEquals("1", intent.getStringExtra("articleId"));
        Activity news = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        settle();
        assertEquals("2025 年考试大纲发布", screenText(news, R.id.tv_title));
        assertEquals("新大纲调整了计算机基础的考试范围。", screenText(news, R.id.tv_content).trim());
    }

    /**
     * Each pair is an advert linkTo and the type extra expected on the intent: linkTo 1 gives type
     * 3, and linkTo 4 gives type 2. The advert is swapped through the static
     * ConstantInfo.commentAdvertise before show(0). The content "<b>真题</b>" must come out as the
     * plain text 真题, with the bold tag turned into styling.
     */
    @Test
    public void advertOpensItsRichText() throws Exception {
        int[][] linkToType = {{1, 3}, {4, 2}};
        for (int[] link : linkToType) {
            ConstantInfo.commentAdvertise = new Gson().fromJson("{'title':'资料','content':'<b>真题</b>','linkTo':" + link[0] + "}", AdvertiseEntity.class);
            show(0);
            row(R.id.rv_user_comment, 2).findViewById(R.id.cv_advertise_pic).performClick();
            Intent intent = started();
            assertEquals(link[1], intent.getIntExtra("type", 0));
            Activity rich = Robolectric.buildActivity(CommonRichTextActivity.class, intent).setup().get();
            assertEquals("资料", screenText(rich, R.id.tv_title));
            assertEquals("真题", screenText(rich, R.id.tv_content));
        }
    }
}
