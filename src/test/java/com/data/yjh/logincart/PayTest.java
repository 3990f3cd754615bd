/*
 * Pays a freshly created order in PayActivity. payFor logs a user in, adds an address, and creates
 * a one-item order through the server's createOrder call. It then opens PayActivity with that
 * order the way a confirm screen would. One test takes both SDK paths, which end on OrderActivity
 * with the order still unpaid. The other calls paySuccess directly and checks the success view,
 * the REFRESH_ORDER event counted in refreshed, and the route home.
 */
package com.data.yjh.logincart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.data.yjh.R;
import com.data.yjh.TestServer;
import com.data.yjh.entity.OrderMsgEntity;
import com.data.yjh.ui.home.activity.PayActivity;
import com.data.yjh.ui.mine.activity.order.OrderActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.zaltatia.libs.ui.NumberUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/** B-J23 and B-J24: paying an order; neither SDK pays here, so only the test's own answer succeeds. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /**
     * Counts REFRESH_ORDER events while this test object is registered with EventBus.
     */
    int refreshed;

    /**
     * POST mode runs the subscriber on the posting thread, so the count is updated by the time
     * paySuccess returns.
     */
    @Subscriber(tag = "REFRESH_ORDER", mode = ThreadMode.POST)
    public void refreshOrder(int flag) {
        refreshed++;
    }

    /** A new order of the user, opened in PayActivity as the confirm-order screen opens it. */
    static PayActivity payFor(String phone, double[] amount) {
        String token = TestServer.login(phone);
        CartTest.addAddress(token);
        // The id of the user's first address whose memberId matches. CartTest.addAddress has just
        // added one, so get() finds a row.
        int me = TestServer.state().userByPhone(phone).i("id"), address = TestServer.state().addresses.stream()
                .filter(a -> a.i("memberId") == me).findFirst().get().i("id");
        // Orders one unit of the first SKU of product 102, sent to that address. The reply's data
        // object is parsed as the order.
        String body = Screen.post("portal/appPay/createOrder", "[{\"productId\":102,\"skuId\":" + CartTest.sku(102, 0).i("id")
                + ",\"quantity\":1,\"receiveAddressId\":" + address + "}]", token);
        OrderMsgEntity order = new Gson().fromJson(JsonParser.parseString(body).getAsJsonObject().get("data"), OrderMsgEntity.class);
        // The amount goes out through the one-slot array because the method already returns the
        // activity.
        amount[0] = order.getSumTwoMoney();
        // PayActivity.start is called from a plain Activity, and the intent it starts is used to
        // build the pay screen.
        Activity confirm = Robolectric.buildActivity(Activity.class).setup().get();
        PayActivity.start(confirm, order);
        return Robolectric.buildActivity(PayActivity.class, Screen.started(confirm, PayActivity.class)).setup().get();
    }

    @Test
    public void neitherSdkPaysHereAndTheOrderWaits() {
        TestServer.start();
        double[] amount = new double[1];
        PayActivity pay = payFor("13800000801", amount);
        // The price splits at its point: if doubleString gives 59.00, tv_yuan must show 59 and
        // tv_point_num 00.
        String[] price = NumberUtils.doubleString(amount[0]).split("\\.");
        assertEquals(price[0], ((TextView) pay.findViewById(R.id.tv_yuan)).getText().toString());
        assertEquals(price[1], ((TextView) pay.findViewById(R.id.tv_point_num)).getText().toString());
        RadioGroup modes = pay.findViewById(R.id.rg_pay_type);
        // Child 1 of the pay-type group selects WeChat pay, as the confirm button's text then
        // shows.
        Screen.tap(modes.getChildAt(1));
        TextView confirm = pay.findViewById(R.id.tv_confirm);
        assertEquals("微信支付¥" + NumberUtils.doubleString(amount[0]), confirm.getText().toString());
        // With WeChat missing, confirming still opens the order list and finishes the pay screen,
        // and the order's status stays 0.
        Screen.tap(confirm);
        Screen.started(pay, OrderActivity.class);
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
        assertEquals(0, TestServer.state().orders.get(0).i("status"));

        // Alipay (the default): the served SDK answers here on its own, never "9000", so this fails too
        PayActivity ali = payFor("13800000803", amount);
        Screen.tap(ali.findViewById(R.id.tv_confirm));
        // The Alipay failure opens the order list at position 1.
        assertEquals(1, Screen.started(ali, OrderActivity.class).getIntExtra("position", 0));
        assertTrue(ali.isFinishing());
        assertEquals(0, TestServer.state().orders.get(0).i("status"));
    }

    @Test
    public void paidAnswerShowsSuccess() {
        TestServer.start();
        double[] amount = new double[1];
        PayActivity pay = payFor("13800000802", amount);
        EventBus.getDefault().register(this);
        try {
            // what a pay SDK answers once the money has gone: only this test says so
            pay.paySuccess("支付成功");
            // paySuccess posted exactly one REFRESH_ORDER event.
            assertEquals(1, refreshed);
            Screen.shows(pay, NumberUtils.doubleString(amount[0]));
            // The success view's go_home opens the order list at position 2 and closes the pay
            // screen.
            Screen.tap(pay.getWindow().getDecorView().findViewById(R.id.go_home));
            assertEquals(2, Screen.started(pay, OrderActivity.class).getIntExtra("position", 0));
            assertTrue(pay.isFinishing());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
