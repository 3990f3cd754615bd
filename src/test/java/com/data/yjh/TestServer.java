/*
 * Runs one shop server per JVM for the Robolectric tests and logs users in against it. start() is
 * called lazily by state() and by the other helpers, so any test may use the server without setup.
 * The stop action is kept in JVM-wide system properties, which outlive each sandbox's class
 * loader, so a later sandbox can stop the earlier server before it binds the same port. login()
 * uses the same HTTP endpoints as the app and stores the token through AppPreferences.
 */
package com.data.yjh;

import com.data.yjh.tools.AppPreferences;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import server.ShopServer;
import server.ShopState;

/**
 * Test helper: the shop server of stubs/server in the test's own JVM, on the loopback port of the
 * app's setting base_url, so the app's own calls reach it. One server for the whole JVM; its state
 * carries over between tests, so each test uses its own phone number.
 */
public final class TestServer {
    /**
     * The key under which the stop action of the last started server is kept in system properties,
     * shared by every sandbox.
     */
    private static final String STOP_KEY = "shop.test.server.stop";
    private static ShopServer server;
    /**
     * Compared by identity with the stored action: a different object under the key means another
     * sandbox has started its own server since.
     */
    private static Runnable stop;

    public static synchronized ShopServer start() {
        // each Robolectric sandbox loads this class anew: the one that runs now stops the server
        // another sandbox left on the port and starts its own again
        if (server == null || System.getProperties().get(STOP_KEY) != stop) {
            Object earlier = System.getProperties().get(STOP_KEY);
            // Stopping the earlier server first frees the port for the new one.
            if (earlier instanceof Runnable) ((Runnable) earlier).run();
            String base = RuntimeEnvironment.getApplication().getString(R.string.base_url);
            // The port comes from the app's base_url, so the app's unchanged network code reaches
            // this server.
            server = ShopServer.start(URI.create(base).getPort());
            stop = server::stop;
            System.getProperties().put(STOP_KEY, stop);
        }
        return server;
    }

    /** Stops the server: the app's calls meet a network error until the next start(), which begins a new server and state. */
    public static synchronized void down() {
        // Goes through start() first, so down() also works when no server is running yet; it then
        // stops the server this sandbox holds.
        start().stop();
        // With the key removed, the check in start() fails again, so the next call begins a fresh
        // server and state.
        System.getProperties().remove(STOP_KEY);
    }

    public static ShopState state() {
        return start().state();
    }

    /** Gets a code and logs in over the server's own endpoints, then stores the session as login does. */
    public static String login(String phone) {
        get("portal/sso/getAuthCode?telephone=" + phone);
        // The code is read from the server's state, and the getAuthCode call above is what just
        // created it.
        String body = get("portal/appLogin/loginByPhone?phone=" + phone + "&code=" + state().codeFor(phone));
        // Takes data.token from the answer; if the field is missing, this line throws.
        String token = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
        AppPreferences.getInstence(RuntimeEnvironment.getApplication()).putSeesionId(token);
        return token;
    }

    private static String get(String path) {
        try (InputStream in = new URL(state().base + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // Wrapped in an unchecked exception so that callers such as login need no throws
            // clause.
            throw new UncheckedIOException(e);
        }
    }
}
