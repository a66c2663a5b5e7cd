/*
 * Tests paying points to watch a video, buying points when they run short, and opening answer
 * pictures in the image browser. Each row of rv_play_video has a cover view, v_video, over its
 * player. Clicking the cover opens a confirmation. Confirming either plays that row's video and
 * lowers ConstantInfo.totalCoin, or, when too few points remain, opens the purchase list. Payment
 * goes through PayTask, which as shown answers every order as unpaid.
 */
package com.valtabex.qq.goodtilibrary;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtabex.qq.goodtilibrary.constants.ConstantInfo;
import com.valtabex.qq.goodtilibrary.ui.widgets.JzvdStdPlayNext;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import cn.jzvd.Jzvd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class VideoPurchaseTest extends PracticeTest {

    private View overlay(int position) {
        return row(R.id.rv_play_video, position).findViewById(R.id.v_video);
    }

    private int playerState(int position) {
        // state is the player's public field, and STATE_NORMAL means playback has not started.
        return ((JzvdStdPlayNext) row(R.id.rv_play_video, position).findViewById(R.id.jpn_video)).state;
    }

    /**
     * Clicks the cover and then confirms, which pays only when enough points remain.
     */
    private void buy(int position) throws Exception {
        overlay(position).performClick();
        settle();
        click(R.id.stv_confirm_play);
    }

    private int colour(View row, int id) {
        return ((TextView) row.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void boughtVideoPlaysInItsOwnRowAndTooFewPointsOpenThePurchase() throws Exception {
        assertEquals(View.VISIBLE, overlay(0).getVisibility());
        assertEquals(View.VISIBLE, overlay(1).getVisibility());
        overlay(0).performClick();
        settle();
        // The server starts the user with 15 points and this video costs 10, so the confirmation
        // succeeds and leaves 5.
        assertEquals("播放该视频将消耗10点\n当前剩余15点，确认播放吗？", text(R.id.tv_download_prompt));

        click(R.id.stv_confirm_play);

        assertEquals(View.GONE, overlay(0).getVisibility());
        assertEquals(View.VISIBLE, overlay(1).getVisibility());
        assertTrue(playerState(0) != Jzvd.STATE_NORMAL);
        assertEquals(Jzvd.STATE_NORMAL, playerState(1));
        assertEquals(5, ConstantInfo.totalCoin);

        // With 5 points left, the second video's 10 points are too many, so it stays covered and
        // the purchase list opens with two packages.
        buy(1);
        assertEquals(View.VISIBLE, overlay(1).getVisibility());
        assertEquals(2, ((RecyclerView) view(R.id.rv_buy_things)).getAdapter().getItemCount());
    }

    @Test
    public void purchaseDialogSelectsAPackageAndAlipayEndsUnpaid() throws Exception {
        buy(0);
        buy(1);
        View first = row(R.id.rv_buy_things, 0);
        assertEquals("50点数", rowText(first, R.id.tv_score_point));
        assertEquals("￥9.9", rowText(first, R.id.tv_price));
        assertEquals("立减2元", rowText(row(R.id.rv_pay_discount, 0), R.id.stv_flag));
        int chosen = activity.getResources().getColor(R.color.buy_score_true);
        // The first package is chosen when the list opens, which shows as the buy_score_true
        // colour.
        assertEquals(chosen, colour(first, R.id.tv_score_point));

        // Choosing row 1 moves the highlight, and row 0 goes back to textColor.
        tap(R.id.rv_buy_things, 1);
        assertEquals(chosen, colour(row(R.id.rv_buy_things, 1), R.id.tv_score_point));
        assertEquals(activity.getResources().getColor(R.color.textColor), colour(row(R.id.rv_buy_things, 0), R.id.tv_score_point));

        click(R.id.stv_alipy_pay);
        // Waits for the failure toast, which follows PayTask's unpaid answer.
        ChapterPracticeStart.waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The order logged under the tag "msg" carries package 1's amount of 19.9, and the
        // purchase list is closed afterwards.
        assertTrue(ShadowLog.getLogsForTag("msg").get(0).msg.contains("total_amount=19.9"));
        assertEquals(null, view(R.id.rv_buy_things));
    }

    @Test
    public void tappedImageOpensTheBrowserOnIt() throws Exception {
        // Tapping the second answer picture opens the browser on page 2 of 2.
        tap(R.id.rv_question_answer_pic, 1);
        Dialog browser = ShadowDialog.getLatestDialog();
        // The browser's content is a FrameLayout that holds the page list first and the counter
        // second, so these child indexes follow that layout.
        ViewGroup root = (ViewGroup) browser.findViewById(android.R.id.content);
        ViewGroup pages = (ViewGroup) root.getChildAt(0);
        RecyclerView list = (RecyclerView) pages.getChildAt(0);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(1, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals("2/2", ((TextView) pages.getChildAt(1)).getText().toString());
    }
}
