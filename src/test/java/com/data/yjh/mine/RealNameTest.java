/*
 * Drives the real-name certification list against the in-process test server, which is started and
 * logged in before the activity is built so that the list's first load carries the session. A
 * helper opens the add form from the list, checks that a save without a phone number is refused,
 * then saves and waits for the form to close. The tests check the server's certification rows for
 * this user after each adding, default switch and deletion. A second test checks that a
 * pull-to-refresh whose reload is rejected still stops its indicator.
 */
package com.data.yjh.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.data.yjh.R;
import com.data.yjh.Screens;
import com.data.yjh.TestServer;
import com.data.yjh.ui.mine.RealNameActivity;
import com.data.yjh.ui.mine.WhiteRealNameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;

import java.util.List;
import java.util.stream.Collectors;

import server.ShopState;

/** C-15 to C-20: the real-name list, adding through WhiteRealNameActivity, set default, delete. */
@RunWith(RobolectricTestRunner.class)
public class RealNameTest {

    /**
     * Reads the server's shared state directly rather than the screen, keeping the state list's
     * own order; the test treats index 0 as the entry added first.
     */
    private static List<ShopState.Row> held(int userId) {
        return TestServer.state().certifications.stream().filter(c -> c.i("umsId") == userId).collect(Collectors.toList());
    }

    /**
     * entry is the id of the add control the list shows at that moment: rtv_to_add while the list
     * is empty and rtv_add once it has rows. The list is laid out first so that the view holding
     * that control exists.
     */
    private static void add(RealNameActivity list, int entry, String name, String id) {
        Ui.layout(Ui.recycler(list.getWindow().getDecorView())).findViewById(entry).performClick();
        Intent white = shadowOf(list).getNextStartedActivity();
        // The add control must start WhiteRealNameActivity itself, and its intent is reused to
        // build the form.
        assertEquals(WhiteRealNameActivity.class.getName(), white.getComponent().getClassName());
        WhiteRealNameActivity form = Robolectric.buildActivity(WhiteRealNameActivity.class, white).setup().get();
        ((EditText) form.findViewById(R.id.et_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_id_num)).setText(id);
        // The first save has a name and an ID number but no phone, so it must stop at the toast
        // and leave the form open.
        Ui.click(form, "保存");
        assertEquals("请输入您的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_phone)).setText("13900000103");
        Ui.click(form, "保存");
        // The form finishes only after the server accepts the entry, so waiting here orders each
        // add before the next step.
        Ui.await(form::isFinishing);
    }

    @Test
    public void addsSetsDefaultAndDeletes() {
        TestServer.start();
        TestServer.login("13900000103");
        int userId = TestServer.state().userByPhone("13900000103").i("id");
        RealNameActivity list = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        // Waits for the first load to finish and show the empty list's add control, which the
        // first add clicks.
        Ui.await(() -> Ui.layout(Ui.recycler(list.getWindow().getDecorView())).findViewById(R.id.rtv_to_add) != null);

        add(list, R.id.rtv_to_add, "张三", "510100199001011234");
        add(list, R.id.rtv_add, "李四", "510100199202021234");
        assertEquals(2, held(userId).size());
        // The first certification a user adds is stored as the default one.
        assertTrue(held(userId).get(0).s("isDefault").equals("true"));
        RecyclerView recycler = Ui.recycler(list.getWindow().getDecorView());
        // The list must have reloaded from the server too, not only the server state changing.
        assertEquals(2, ((BaseQuickAdapter<?, ?>) recycler.getAdapter()).getData().size());

        // Making row 1 the default must move the flag on the server: the new row becomes true and
        // the old one false.
        Ui.childClick(recycler, 1, R.id.rtv_default);
        Ui.await(() -> held(userId).get(1).s("isDefault").equals("true"));
        assertEquals("false", held(userId).get(0).s("isDefault"));

        // Deleting row 0, the first entry added, must leave only the second one.
        Ui.childClick(recycler, 0, R.id.rtv_delete);
        Ui.await(() -> held(userId).size() == 1);
        assertEquals("李四", held(userId).get(0).s("realName"));
    }

    @Test
    public void aPullToRefreshThatFailsStopsItsIndicator() {
        TestServer.start();
        String token = TestServer.login("13900000107");
        RealNameActivity list = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        Ui.await(() -> Ui.layout(Ui.recycler(list.getWindow().getDecorView())).findViewById(R.id.rtv_to_add) != null);
        // With its token gone, the server rejects the reload, which drives the refresh's failure
        // path.
        TestServer.state().tokens.remove(token); // the session has ended: the reload fails
        SmartRefreshLayout layout = Screens.find(list.getWindow().getDecorView(), SmartRefreshLayout.class);
        layout.autoRefresh();
        // One second of looper time starts the refresh and sends its request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Ui.await(() -> ShadowToast.showedToast("请登录"));
        // A further two seconds give the layout time to end its refresh after the failure, before
        // isRefreshing is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(layout.isRefreshing());
    }
}
