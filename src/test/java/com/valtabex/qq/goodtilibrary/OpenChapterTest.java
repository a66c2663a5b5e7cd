/*
 * Checks the first question page that PracticeTest opens, covering the text, options, answers and
 * pictures it shows from the test server, and how chapter data that arrives late is handled across
 * the activity lifecycle. The second test blocks the shared request executor on a latch, so the
 * answers arrive only after one screen is stopped and another destroyed.
 */
package com.valtabex.qq.goodtilibrary;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OpenChapterTest extends PracticeTest {

    @Test
    public void startShowsQuestionOneFromTheServer() {
        List<String> shown = ChapterPracticeStart.screenTexts(activity.getWindow().getDecorView());
        // The question heading is rendered as HTML in the web view inside ll_mutli_desc, so it is
        // checked in the loaded markup rather than as view text.
        assertTrue(html(R.id.ll_mutli_desc).contains("<p>1. <text style=color:#F8B500;>(2023年真题) </text>下列设备中，属于输入设备的是（ ）。</p>"));
        assertTrue(shown.containsAll(List.of("单选题", "章节练习", "A.", "显示器", "B.", "键盘", "63%", "参考答案   B", "我的答案   B", "2023年真题",
                "键盘用来向计算机输入信息；显示器、打印机和音箱把结果送出，都是输出设备。", "老陈", "记住：进来的是输入，出去的是输出。")));
        assertEquals(2, ((RecyclerView) view(R.id.rv_question_answer_pic)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) view(R.id.rv_analysis_pic)).getAdapter().getItemCount());
    }

    @Test
    public void chapterArrivingAfterLeavingShowsOnReturnAndNotOnceClosed() throws Exception {
        controller.pause().stop().destroy();
        // The requests wait until both screens have left.
        CountDownLatch left = new CountDownLatch(1);
        // Tasks on REQUESTS run in turn, so every request queued behind this blocking task waits
        // for countDown.
        requests().execute(() -> {
            try {
                left.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        controller = ChapterPracticeStart.launch(server);
        activity = controller.get();
        // This screen is stopped with its state saved but kept alive, while the next one is fully
        // destroyed.
        controller.pause().stop().saveInstanceState(new Bundle());
        FragmentActivity closed = (FragmentActivity) ChapterPracticeStart.launch(server).pause().stop().destroy().get();
        left.countDown();
        settle();
        controller.restart().resume();
        settle();
        // On return the chapter that arrived while the screen was stopped must show, with 键盘 in
        // option row 1.
        assertEquals("键盘", rowText(row(R.id.rv_select_list, 1), R.id.tv_select_title));
        // The destroyed screen gets no fragments added when its answer arrives.
        assertTrue(closed.getSupportFragmentManager().getFragments().isEmpty());
    }
}
