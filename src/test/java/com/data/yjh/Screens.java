/*
 * Test helpers that drive the app's screens under Robolectric against the in-JVM shop server.
 * until() is the basic wait: it keeps draining the paused main looper so that answers posted back
 * from network threads are delivered, and shows() combines it with the text search of find().
 * post() and addToCart() set up server data over real HTTP as a logged-in user, and picked()
 * builds a fake gallery result. tap() clicks and then drains the looper, so the click's effects
 * have landed before the next assertion.
 */
package com.data.yjh;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** Test helper shared by the screen tests: waits for the app's calls, finds and taps what a screen shows. */
public class Screens {
    /** Runs the main looper until cond holds: the server answers on OkHttp's threads. */
    public static void until(BooleanSupplier cond) {
        // The deadline is 15 s of wall-clock time, because the answers come from real threads and
        // not from the looper's fake clock.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // The looper is drained before each check, so tasks posted by the network threads run
            // and can make the condition true.
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            try {
                // A short sleep gives the background threads time to post their results before the
                // next drain.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the app's HTTP cache (RetrofitClient keeps GET answers for 5 s) age, so the next reload asks the server. */
    public static void afterHttpCache() {
        try {
            // The extra 100 ms beyond the 5 s covers timing slack around the moment the cached
            // answer expires.
            Thread.sleep(5100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The picture selector's answer: one picture with these bytes, in a new file. */
    public static Intent picked(byte[] content) throws IOException {
        // A temporary file holds the bytes, so the path in the result points to real content.
        File picture = File.createTempFile("picked", ".png");
        Files.write(picture.toPath(), content);
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getAbsolutePath());
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(media);
        // The single picture goes in a list under the selector's result key, in the same shape as
        // a real selection result.
        return new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, chosen);
    }

    /** POSTs a JSON body to the shop server as the given user, as the app's own calls do. */
    public static String post(String path, String json, String token) {
        try {
            // The path is joined to the server's base address, so it is given relative, for
            // example "portal/cart/save".
            HttpURLConnection c = (HttpURLConnection) new URL(TestServer.state().base + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // The token is sent as a Bearer header, so the server treats the call as that user's.
            c.setRequestProperty("Authorization", "Bearer " + token);
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            // For an HTTP error status getInputStream throws IOException, which the catch below
            // turns into an AssertionError.
            String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            // Beyond HTTP success, the JSON body's own code must be 200; otherwise the test fails
            // with the body as its message.
            if (JsonParser.parseString(body).getAsJsonObject().get("code").getAsInt() != 200) throw new AssertionError(body);
            return body;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Puts one piece of the product's SKU at index into the user's cart over the server's own endpoint. */
    public static void addToCart(String token, int product, int index) {
        // Reads the id of the SKU at position index in the product's server row, so index 0 picks
        // the first SKU.
        int sku = TestServer.state().product(product).rows("skus").get(index).i("id");
        post("portal/cart/save", "{\"productId\":" + product + ",\"productSkuId\":" + sku + ",\"quantity\":1}", token);
    }

    /** The first view of this class under root (e.g. the RecyclerView that RefreshHelper fills, the web view inside X5's). */
    public static <T extends View> T find(View root, Class<T> type) {
        // The root itself is checked first, then its children depth-first in order, so the first
        // match on the earliest branch is returned.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first shown text view under root whose text contains s, or null. */
    public static TextView find(View root, String s) {
        // A view that is not VISIBLE hides its whole subtree, so hidden or gone texts are never
        // found.
        if (root.getVisibility() != View.VISIBLE) return null;
        // Matches by substring: "60" finds a view that shows "60s".
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(s)) return (TextView) root;
        if (root instanceof ViewGroup)
            for (int k = 0; k < ((ViewGroup) root).getChildCount(); k++) {
                TextView t = find(((ViewGroup) root).getChildAt(k), s);
                if (t != null) return t;
            }
        return null;
    }

    /** Waits until the activity's window (popups included) shows s. */
    public static TextView shows(Activity a, String s) {
        // The search starts at the decor view, so views outside the content area are found too.
        until(() -> find(a.getWindow().getDecorView(), s) != null);
        // The search runs once more to return the view, because until() only reports that the
        // condition held.
        return find(a.getWindow().getDecorView(), s);
    }

    public static void tap(View v) {
        // A lookup that found nothing fails here as an assertion instead of as a
        // NullPointerException.
        assertNotNull(v);
        v.performClick();
        // The looper is drained so that work the click posted has run before the test checks.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
