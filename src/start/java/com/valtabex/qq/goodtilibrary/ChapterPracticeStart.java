package com.valtabex.qq.goodtilibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtabex.qq.goodtilibrary.constants.ConstantInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import questionbank.QuestionBankServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app on this machine: the question-bank server replacement on a free port, the
 * server address setting pointed at it, and the launcher activity under Robolectric, launched
 * from the manifest as Android launches it. Once the first question has filled its page, it
 * prints the texts the screen shows and writes the screen to target/chapter-practice.png. The
 * screen is a tall one, so the whole page fits on it.
 * Run: mvn -q test -Dtest=ChapterPracticeStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1600dp-hdpi")
public class ChapterPracticeStart {

    @Test
    public void start() throws Exception {
        QuestionBankServer server = QuestionBankServer.start();
        Activity activity = launch(server).get();
        RecyclerView comments = activity.findViewById(R.id.rv_user_comment);
        waitUntil(() -> comments != null && comments.getChildCount() > 0);
        View screen = activity.getWindow().getDecorView();
        for (String text : screenTexts(screen)) {
            System.out.println(text);
        }
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/chapter-practice.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getAbsolutePath());
        server.stop();
    }

    /**
     * Points the app at the server and starts the activity the manifest names as the launcher.
     */
    public static ActivityController<? extends Activity> launch(QuestionBankServer server) throws ClassNotFoundException {
        ConstantInfo.BASE_URL = server.baseUrl();
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup();
    }

    /**
     * Runs the main thread's work, the server's answers among it, until the condition holds.
     */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("The screen did not fill in time");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The texts of the shown views, in screen order; a web view gives its page's text.
     */
    public static List<String> screenTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (!view.isShown()) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof WebView) {
            String html = shadowOf((WebView) view).getLastLoadDataWithBaseURL().data;
            texts.add(html.replaceAll("(?s)<style.*?</style>|<[^>]*>", "").trim());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(screenTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
