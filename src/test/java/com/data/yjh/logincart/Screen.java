package com.data.yjh.logincart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.data.yjh.Screens;
import com.data.yjh.TestServer;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** Test helper of the login and cart tests: waits for the app's calls, finds and taps what a screen shows. */
final class Screen extends Screens {
    /** Waits for the next activity that from starts by its class (other intents aside), and checks the class. */
    static Intent started(Activity from, Class<?> to) {
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null && next[0].getComponent() != null);
        assertEquals(to.getName(), next[0].getComponent().getClassName());
        return next[0];
    }
    /** POSTs a JSON body to the shop server as the given user, as the app's own calls do. */
    static String post(String path, String json, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(TestServer.state().base + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            c.setRequestProperty("Authorization", "Bearer " + token);
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (JsonParser.parseString(body).getAsJsonObject().get("code").getAsInt() != 200) throw new AssertionError(body);
            return body;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
