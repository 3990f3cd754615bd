/*
 * Drives the oil screen under Robolectric against the test server. For a logged-in member, the
 * balance stored on the server appears on the screen. The top-up link then starts the web view
 * activity with a signed verification URL, and the web view loads that URL. When the server is
 * down before the screen opens, the member's details never arrive, so neither oil link starts
 * anything.
 */
package com.data.yjh.home;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.data.yjh.R;
import com.data.yjh.Screens;
import com.data.yjh.TestServer;
import com.data.yjh.js.WebViewActivity;
import com.data.yjh.ui.home.activity.GuoTongOilActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The oil page against the oil host's replacement (signed query of the member's drops) and the web page it opens. */
@RunWith(RobolectricTestRunner.class)
public class OilWebTest {

    @Test
    public void oilPageShowsTheSignedBalanceAndOpensTheVerifiedOilPageInTheWebView() {
        TestServer.login("13900001901");
        // The balance is written straight into the server's member row before the screen opens, so
        // the screen's first fetch reads this value.
        TestServer.state().userByPhone("13900001901").put("drib", 1234);
        Activity oil = Robolectric.buildActivity(GuoTongOilActivity.class).setup().get();
        TextView balance = oil.findViewById(R.id.tv_oil);
        Home.until(() -> "1234".contentEquals(balance.getText()));

        Home.tap(oil.findViewById(R.id.tv_oil_cz));
        Intent page = Home.started(oil, WebViewActivity.class);
        String url = page.getStringExtra("url");
        // Only the fixed prefix and the encoded route suffix are checked; the signature parameters
        // between them are left free.
        assertTrue(url, url.startsWith("https://leaf.petroun.com/merchant/verify?mobile=13900001901&sign_u=1061&"));
        assertTrue(url, url.endsWith("&route=https%3A%2F%2Fleaf.petroun.com%2Fapp%23%2FChooseCardType"));

        // The intent the oil screen started is replayed into a real web view activity, which must
        // load exactly that URL.
        Activity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertEquals(url, shadowOf(Screens.find(web.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
    }

    @Test
    public void withoutTheMembersPhoneTheOilLinksOpenNothing() {
        TestServer.login("13900001902");
        // The toast count is taken before the server goes down, so the wait below counts only the
        // failure toast that follows.
        int toasts = ShadowToast.shownToastCount();
        TestServer.down();
        try {
            Activity oil = Robolectric.buildActivity(GuoTongOilActivity.class).setup().get();
            Home.until(() -> ShadowToast.shownToastCount() > toasts); // the member's details fail to come
            Home.tap(oil.findViewById(R.id.tv_oil_cz));
            Home.tap(oil.findViewById(R.id.tv_fast_oil));
            // Neither tap may have started a screen, since the member's phone the links need never
            // arrived.
            assertNull(shadowOf(oil).getNextStartedActivity());
        } finally {
            // The server is started again even when an assertion fails, so later cases find it up.
            TestServer.start();
        }
    }
}
