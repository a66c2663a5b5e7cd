/*
 * Base class for the practice-page tests. Before each test it resets the static ConstantInfo
 * settings, starts a fresh QuestionBankServer and launches the page through ChapterPracticeStart.
 * After each test it destroys the page and stops the server. Subclasses read and drive the page
 * through the helpers here, and each helper that clicks or jumps ends with settle, so assertions
 * see the page after the requests it caused were answered. settle reaches the app's static
 * REQUESTS executor by reflection, and a test that blocks that executor holds up every page's
 * requests.
 */
package com.valtabex.qq.goodtilibrary;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtabex.qq.goodtilibrary.constants.ConstantInfo;
import com.valtabex.qq.goodtilibrary.service.presenter.RealTiPresenter;
import com.valtabex.qq.goodtilibrary.utils.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.ExecutorService;

import questionbank.QuestionBankServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Opens the seeded chapter from the app's start against a fresh server, on question 1.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PracticeTest {

    protected QuestionBankServer server;
    protected ActivityController<? extends Activity> controller;
    protected Activity activity;

    @Before
    public void openChapter() throws Exception {
        // These statics outlive an activity and a test, so each test resets them: question type 1,
        // size type 2 at scale 1.0, rightSkipNext off and an empty recordLocalSubject.
        ConstantInfo.currentTiType = 1;
        ConstantInfo.sizeType = 2;
        ConstantInfo.size = 1.0f;
        ConstantInfo.rightSkipNext = false;
        ConstantInfo.recordLocalSubject.clear();
        server = QuestionBankServer.start();
        relaunch();
    }

    @After
    public void close() {
        // Destroys whichever page controller holds at the end, including one a test launched
        // itself.
        controller.pause().stop().destroy();
        server.stop();
    }

    protected void relaunch() throws Exception {
        // The first launch from openChapter has no controller yet, and later calls destroy the old
        // page first.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        controller = ChapterPracticeStart.launch(server);
        activity = controller.get();
        settle();
    }

    /**
     * Waits for every request asked so far, and for those their answers ask in turn.
     */
    protected static void settle() throws Exception {
        // Each of the four rounds runs the main looper's queued work and then waits for a no-op
        // task on the request executor, which runs only after everything queued ahead of it.
        // Answers that queue further requests are followed this way, but a chain deeper than four
        // rounds is not waited for.
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            requests().submit(() -> {
            }).get();
        }
        // Finally runs main-looper work posted with a delay of up to one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * The worker thread that sends the app's requests one after another.
     */
    protected static ExecutorService requests() throws Exception {
        Field field = RealTiPresenter.class.getDeclaredField("REQUESTS");
        field.setAccessible(true);
        // The field is static, so get(null) reads it without an instance.
        return (ExecutorService) field.get(null);
    }

    protected <V extends View> V view(int id) {
        return activity.getWindow().getDecorView().findViewById(id);
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    protected void click(int id) throws Exception {
        view(id).performClick();
        settle();
    }

    protected View row(int listId, int position) {
        // The row must be laid out: a position with no view holder gives null here, and reading
        // itemView then throws.
        return ((RecyclerView) view(listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    protected void tap(int listId, int position) throws Exception {
        row(listId, position).performClick();
        settle();
    }

    protected static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Jumps to the page at position as the type popup does.
     */
    protected void show(int position) throws Exception {
        // Posts the same event the popup posts, through the default EventBus, without opening the
        // popup.
        EventBus.getDefault().post(new EventMessage(EventMessage.EventState.SKIP_TYPE, position));
        settle();
    }

    /**
     * The HTML of the web view in the container.
     */
    protected String html(int containerId) {
        // Reads the container's first child, which must be a WebView, and returns the data last
        // given to loadDataWithBaseURL, so content loaded any other way is not seen.
        return shadowOf((WebView) ((ViewGroup) view(containerId)).getChildAt(0)).getLastLoadDataWithBaseURL().data;
    }
}
