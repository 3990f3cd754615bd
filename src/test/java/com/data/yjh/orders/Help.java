/*
 * Extends Screens to reuse its find, until and picked, and adds what the orders and member tests
 * share. login starts the server and keeps the bearer token in a static field that http sends
 * afterwards, so login must come before http or order. The screen helpers wait for text, tap the
 * view with that exact text or its nearest clickable parent, and collect started activities and
 * toasts. order() builds an unpaid order by calling the server directly: it adds an address, reads
 * the list back, picks the first CASH product's first SKU and creates the order.
 */
package com.data.yjh.orders;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.data.yjh.Screens;
import com.data.yjh.TestServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import server.ShopState;

/** Test helper of the orders and wallet tests: the server's calls, waiting for the app's answers, what a screen shows. */
final class Help extends Screens {
    /**
     * One token shared by every call in the JVM; each login replaces it, so after several logins
     * http acts as the last member.
     */
    static String token;

    static ShopState.Row login(String phone) {
        TestServer.start();
        token = TestServer.login(phone);
        return TestServer.state().userByPhone(phone);
    }

    static <T extends Activity> T open(Class<T> c, Intent i) {
        // A null intent is replaced by an empty one, so screens that read extras get their
        // defaults.
        return Robolectric.buildActivity(c, i == null ? new Intent() : i).setup().get();
    }

    static TextView exact(View root, String s) {
        // When find's match under root is not exactly s, each child subtree is searched again, so
        // a view whose text only contains s is passed over for one that equals it.
        TextView t = find(root, s);
        if (t == null || t.getText().toString().equals(s)) return t;
        if (root instanceof ViewGroup)
            for (int k = 0; k < ((ViewGroup) root).getChildCount(); k++) {
                t = exact(((ViewGroup) root).getChildAt(k), s);
                if (t != null) return t;
            }
        return null;
    }

    /** Waits until the screen shows s and returns that view. */
    public static TextView shows(Activity a, String s) {
        try {
            // When the wait runs out, the error is rethrown with every visible text on screen,
            // which shows what was shown instead.
            until(() -> find(a.getWindow().getDecorView(), s) != null);
        } catch (AssertionError e) {
            throw new AssertionError("\"" + s + "\" not shown; shown: " + texts(a.getWindow().getDecorView()));
        }
        return find(a.getWindow().getDecorView(), s);
    }

    private static String texts(View v) {
        // Subtrees that are not VISIBLE add nothing; each TextView adds its text followed by a '|'
        // separator.
        if (v.getVisibility() != View.VISIBLE) return "";
        String out = v instanceof TextView ? ((TextView) v).getText() + "|" : "";
        if (v instanceof ViewGroup) for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) out += texts(((ViewGroup) v).getChildAt(k));
        return out;
    }

    /** Taps the view showing exactly s (or its clickable parent). */
    static void tap(Activity a, String s) {
        until(() -> exact(a.getWindow().getDecorView(), s) != null);
        View v = exact(a.getWindow().getDecorView(), s);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent started() {
        // Reads from the application's shadow, so an activity started from any screen is seen;
        // each call takes the next intent off the queue.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the next activity the app starts. */
    static Intent next() {
        Intent[] i = new Intent[1];
        // started() takes the intent off the queue, so the one found is kept in the array (a
        // lambda cannot assign a local) instead of being asked for twice.
        until(() -> (i[0] = started()) != null);
        return i[0];
    }

    static String toast() {
        // Returns the latest toast, which may be one shown earlier in the same test if no newer
        // one came.
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** One call to the shop server as the logged-in member; returns the envelope's data as JSON. */
    static String http(String method, String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(TestServer.state().base + path).openConnection();
            c.setRequestMethod(method);
            // The server authenticates the member by the token saved at the last login.
            c.setRequestProperty("Authorization", "Bearer " + token);
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream o = c.getOutputStream()) {
                    o.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                JsonObject e = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                // A reply envelope whose code is not 200 fails the test with the whole envelope;
                // an HTTP error status makes getInputStream throw, which ends up as the
                // AssertionError below.
                if (e.get("code").getAsInt() != 200) throw new AssertionError(path + ": " + e);
                // String.valueOf gives the JSON text of data; when data is absent the result is
                // the text null.
                return String.valueOf(e.get("data"));
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Places an unpaid cash order of one product for the logged-in member; returns its id. */
    static int order() {
        http("POST", "portal/member/address/add",
                "{\"name\":\"张三\",\"phoneNumber\":\"13800000000\",\"province\":\"四川省\",\"city\":\"成都市\",\"region\":\"武侯区\",\"detailAddress\":\"天府大道1号\"}");
        String addresses = http("GET", "portal/member/address/list", null);
        // Takes the first address in the list, which for a fresh member is the one just added.
        int addressId = JsonParser.parseString(addresses).getAsJsonArray().get(0).getAsJsonObject().get("id").getAsInt();
        // Fails with NoSuchElementException if the server state holds no product whose pay type is
        // CASH.
        ShopState.Row p = TestServer.state().products.stream().filter(x -> x.s("supportPayType").equals("CASH")).findFirst().get();
        int skuId = p.rows("skus").get(0).i("id");
        String made = http("POST", "portal/appPay/createOrder", "[{\"productId\":" + p.i("id") + ",\"skuId\":" + skuId
                + ",\"quantity\":1,\"receiveAddressId\":" + addressId + "}]");
        // The created order's id is the first entry of the ids array in the reply.
        return JsonParser.parseString(made).getAsJsonObject().getAsJsonArray("ids").get(0).getAsInt();
    }
}
