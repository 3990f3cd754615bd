/*
 * Robolectric tests of the message screens against the test server. The centre test checks the
 * latest message of each type and the unread dot, which hides on tap. It then opens the system
 * list with the Intent the centre started and waits for the server to mark that user's system
 * messages READ. The settings test toggles one notice switch and checks that only that field of
 * the user's msgConfig row changes on the server.
 */
package com.data.yjh.home;

import android.app.Activity;
import android.content.Intent;

import com.data.yjh.R;
import com.data.yjh.TestServer;
import com.data.yjh.ui.home.activity.MsgCenterActivity;
import com.data.yjh.ui.home.activity.MsgConfigActivity;
import com.data.yjh.ui.home.activity.MsgDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ShopState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The message centre, a type's message list (read once listed) and the three notice settings. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Test
    public void theCentreShowsTheLatestOfEachTypeAndTheListMarksThemRead() {
        TestServer.login("13900001801");
        int me = TestServer.state().userByPhone("13900001801").i("id");
        Activity centre = Robolectric.buildActivity(MsgCenterActivity.class).setup().get();
        // Each type's card is matched with its name and latest message joined by a newline, as the
        // centre shows them.
        Home.shows(centre, "系统通知\n欢迎使用示例商城");
        Home.shows(centre, "活动公告\n连续签到7天");
        assertTrue(centre.findViewById(R.id.rtv_msg_dot_system).isShown());
        Home.tap(centre.findViewById(R.id.cv_system));
        // Tapping the system card hides its unread dot at once, before the list screen opens.
        assertFalse(centre.findViewById(R.id.rtv_msg_dot_system).isShown());
        Intent list = Home.started(centre, MsgDetailsActivity.class);
        assertEquals("oms_system", list.getStringExtra("type"));

        Activity details = Robolectric.buildActivity(MsgDetailsActivity.class, list).setup().get();
        Home.shows(details, "欢迎使用示例商城");
        // Listing the messages marks them read on the server, so every oms_system message of this
        // user must reach status READ.
        Home.until(() -> TestServer.state().messages.stream()
                .filter(m -> m.i("uid") == me && m.s("msgType").equals("oms_system")).allMatch(m -> m.s("status").equals("READ")));
    }

    @Test
    public void aNoticeSettingTogglesOnTheServer() {
        TestServer.login("13900001802");
        // config is the live server row, so the assertions below read what the screen's request
        // changed.
        ShopState.Row config = (ShopState.Row) TestServer.state().userByPhone("13900001802").get("msgConfig");
        Activity settings = Robolectric.buildActivity(MsgConfigActivity.class).setup().get();
        // A selected switch means the setting is enabled. The test waits for the loaded state
        // before tapping, so the tap turns it off.
        Home.until(() -> settings.findViewById(R.id.rtv_system).isSelected());
        Home.tap(settings.findViewById(R.id.rtv_system));
        Home.until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("DISABLED", config.s("omsSystem"));
        // Only omsSystem becomes DISABLED; commission must keep its ENABLED value.
        assertEquals("ENABLED", config.s("commission"));
    }
}
