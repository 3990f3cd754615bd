/*
 * Opens MainActivity on its fifth tab for a logged-in member whose server row has a balance, oil
 * drops and three orders. It checks that MineFragment shows these values and opens the order list
 * and the oil-drop coupons with the right extras.
 */
package com.data.yjh.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.data.yjh.MainActivity;
import com.data.yjh.R;
import com.data.yjh.TestServer;
import com.data.yjh.ui.mine.MyOilDropletsCouponActivity;
import com.data.yjh.ui.mine.activity.order.OrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.ShopState;

/** MineFragment, MainActivity's fifth tab: profile, assets and order counts from the server, and its entries. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void showsTheMemberAndOpensItsScreens() {
        TestServer.start();
        TestServer.login("13900000107");
        ShopState.Row user = TestServer.state().userByPhone("13900000107");
        // The balance of 12.5 must show as 12.50 above 余额. The 300 drops appear both as text and
        // as the cp extra.
        user.with("balance", 12.5).with("drib", 300);
        // Two orders with status 0 and one with status 2, so the two count views must read 2 and
        // 1.
        for (int status : new int[]{0, 0, 2}) {
            TestServer.state().orders.add(new ShopState.Row().with("id", -1).with("memberId", user.i("id")).with("status", status));
        }

        // MainActivity.start(ctx, 4), as the home screens' avatar does
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The tab is chosen through newIntent after setup, with pos 4.
        controller.newIntent(new Intent().putExtra("pos", 4));
        MainActivity main = controller.get();
        View root = main.getWindow().getDecorView();
        TextView name = root.findViewById(R.id.textConsultation);
        // The profile arrives from the server, so the test waits for the nickname before checking
        // the rest.
        Ui.await(() -> name != null && "油友0107".contentEquals(name.getText()));

        assertTrue(Ui.text(root, "大众") != null);
        assertTrue(Ui.text(root, "12.50\n余额") != null);
        TextView waitPay = root.findViewById(R.id.balanceLayout), shipped = root.findViewById(R.id.shopBox);
        assertEquals("2", waitPay.getText().toString());
        assertEquals(View.VISIBLE, waitPay.getVisibility());
        assertEquals("1", shipped.getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.textServiceLayout).getVisibility());

        Ui.click(main, "待付款");
        Intent orders = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), orders.getComponent().getClassName());
        // 待付款 opens OrderActivity at position 1.
        assertEquals(1, orders.getIntExtra("position", -1));

        Ui.click(main, "300\n油滴");
        Intent drops = shadowOf(main).getNextStartedActivity();
        assertEquals(MyOilDropletsCouponActivity.class.getName(), drops.getComponent().getClassName());
        // The drop count is passed as the double extra cp.
        assertEquals(300.0, drops.getDoubleExtra("cp", 0), 0);
    }
}
