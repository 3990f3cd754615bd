/*
 * Walks the app from the splash through each activity the app starts by itself, up to ten screens.
 * It prints the visible text of every screen and saves the last screen as a PNG. run idles the
 * main looper against real time, 50 ms apart, until an activity is started or the screen's time
 * runs out. dump walks the visible view tree, and save draws the decor view into a bitmap.
 * Settings come from system properties that Launch sets.
 */
package com.data.yjh.launch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.data.yjh.ui.home.activity.SplashActivity;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test (surefire's includes skip the name): the host's part of a start, run by Launch inside a
 * Robolectric sandbox. It starts the launcher activity under the manifest's Application (MyApp), runs the
 * main looper while real time passes (the splash countdown and the server's answers), follows each activity
 * the app itself starts, prints what every screen shows and saves a PNG of the last one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        String png = System.getProperty("launch.png");
        // Without the screenshot property the method is skipped rather than failed, so an ordinary
        // test run that reaches it does nothing.
        Assume.assumeNotNull(png);
        // Seconds become milliseconds: the default of 3 gives each screen 3000 ms.
        long settle = Long.parseLong(System.getProperty("launch.seconds", "3")) * 1000;
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At most ten screens, so an app that keeps starting activities still comes to an end.
        for (int screens = 0; screens < 10; screens++) {
            Intent next = run(activity, settle);
            System.out.println("== " + activity.getClass().getName());
            dump(activity.getWindow().getDecorView(), "  ");
            // No activity was started within the time, so this screen is the one saved.
            if (next == null) break;
            // The class is loaded by the component name in the intent and built with that same
            // intent, so its extras arrive.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            activity = Robolectric.buildActivity(cls, next).setup().get();
        }
        save(activity.getWindow().getDecorView(), new File(png));
    }

    /** Runs the main looper for settle ms of real time, or until the app starts another activity. */
    private static Intent run(Activity activity, long settle) throws InterruptedException {
        long end = System.currentTimeMillis() + settle;
        // The loop runs against real time, not the looper's clock, because the countdown and the
        // server's answers come from other threads.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Started activities are read from the application, which sees starts made by any
            // activity.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        return null;
    }

    private static void dump(View v, String indent) {
        // Views that are not visible are skipped together with everything beneath them.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    private static void save(View root, File file) throws Exception {
        // The decor view must already be laid out, because createBitmap throws when the width or
        // height is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // getAbsoluteFile is called first, so a bare file name still has a parent directory to
        // create.
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
