/*
 * Drives the main screen's cart tab and the two confirm-order screens under Robolectric against
 * the shop server's state, using a tall screen qualifier. Cart lines and addresses are put on the
 * server through its API. What the screens did is then read back from the server's state, filtered
 * by member id. The cart tab is found among the main screen's fragments, and each of its two pages
 * by its type argument. Before each case, the client's cached GET answers from the previous case
 * are left to expire, because they are keyed by URL alone and would belong to another member.
 */
package com.data.yjh.logincart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.data.yjh.MainActivity;
import com.data.yjh.R;
import com.data.yjh.TestServer;
import com.data.yjh.entity.ConfimOrderEntity;
import com.data.yjh.ui.dashboard.CartFragment;
import com.data.yjh.ui.dashboard.ShopCarFragment;
import com.data.yjh.ui.home.activity.ConfimOrderActivity;
import com.data.yjh.ui.home.activity.ConfimSingleOrderActivity;
import com.data.yjh.ui.home.activity.PayActivity;
import com.data.yjh.ui.mine.address.AddressManageActivity;
import com.zaltatia.libs.ui.NumberUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.ShopState;

/** D-10 to D-16 and the confirm-order screens: the two cart pages, their actions, checkout and buy now. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CartTest {

    static ShopState.Row sku(int product, int index) {
        // The SKU at this index of a seeded product, taken from the server's state, so a change
        // made to it here is what the app reads next.
        return TestServer.state().product(product).rows("skus").get(index);
    }

    static void addAddress(String token) {
        // Adds one address, marked as the default, for the member behind the token.
        Screen.post("portal/member/address/add", "{\"name\":\"张三\",\"phoneNumber\":\"13800000799\",\"province\":\"四川省\",\"city\":\"成都市\","
                + "\"region\":\"武侯区\",\"detailAddress\":\"人民南路1号\",\"defaultStatus\":1}", token);
    }

    static List<ShopState.Row> cartOf(String phone) {
        // Fails when no member has this phone; otherwise the cart lines are kept by matching
        // memberId against that member's id.
        int me = TestServer.state().userByPhone(phone).i("id");
        List<ShopState.Row> mine = new ArrayList<>();
        for (ShopState.Row line : TestServer.state().cart) if (line.i("memberId") == me) mine.add(line);
        return mine;
    }

    /** The cart tab of the main screen, as a tap on its tab opens it. */
    static ShopCarFragment openCart(ActivityController<MainActivity> main) {
        // A new intent with pos 3 switches the host to the cart tab, as a tap on the tab would.
        main.newIntent(new Intent().putExtra("pos", 3));
        return cartTab(main);
    }

    static ShopCarFragment cartTab(ActivityController<MainActivity> main) {
        // Looking the tab up by type finds it whichever tab caused it to be built.
        for (Fragment f : main.get().getSupportFragmentManager().getFragments())
            if (f instanceof ShopCarFragment) return (ShopCarFragment) f;
        throw new AssertionError("no cart tab");
    }

    /** The cart tab's page of the given type: 1 cash, 2 drops. */
    static CartFragment page(ShopCarFragment cart, int type) {
        for (Fragment f : cart.getChildFragmentManager().getFragments())
            if (f instanceof CartFragment && f.requireArguments().getInt("type") == type) return (CartFragment) f;
        throw new AssertionError("no cart page " + type);
    }

    /** The cart row showing text: the item view of the nested list, laid out so its rows exist. */
    static View row(Activity a, String text) {
        View v = Screen.shows(a, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The app's client keeps each GET answer 5 s by its URL alone: the last test's user's answers expire first. */
    @Before
    public void letCachedAnswersExpire() {
        Screen.afterHttpCache();
    }

    @Test
    public void cartSelectsChangesDeletesAndClears() {
        TestServer.start();
        String phone = "13800000701", token = TestServer.login(phone);
        Screen.addToCart(token, 102, 0);
        Screen.addToCart(token, 101, 1);
        Screen.addToCart(token, 101, 0);
        Screen.addToCart(token, 301, 0);
        sku(101, 0).put("stock", 0); // sold out: the line turns invalid and can't be chosen
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // the share tab builds the cart tab beside it; adding goods elsewhere then reloads both cart pages
        main.newIntent(new Intent().putExtra("pos", 2));
        // Two child fragments means both cart pages exist.
        Screen.until(() -> cartTab(main).getChildFragmentManager().getFragments().size() == 2);
        // The event makes both pages reload, so the drops page fills even though it is not shown.
        EventBus.getDefault().post(1, "REFRESH_SHOP_CAR_NUM");
        RecyclerView dropsList = page(cartTab(main), 2).requireView().findViewById(R.id.rv_holder);
        Screen.until(() -> dropsList.getAdapter().getItemCount() > 0);
        // Neither reload may have ended in the network error toast.
        assertFalse(ShadowToast.showedToast("未连接网络或服务器异常，请稍后再试"));
        ShopCarFragment cart = openCart(main);
        Activity a = main.get();
        View bar = cart.requireView();
        Screen.shows(a, "手撕牛肉干");
        CartFragment cash = page(cart, 1);
        assertTrue(Screen.find(cash.requireView(), "车载吸尘器") == null); // the drops page is the other page

        // select all takes the valid lines only, and the bottom bar shows the visible page's total
        Screen.tap(bar.findViewById(R.id.tab_four));
        // SKU 0 of 101 is sold out, so only these two prices add up to the total.
        double both = sku(101, 1).d("price") + sku(102, 0).d("price");
        assertEquals("¥ " + NumberUtils.killling(both), ((TextView) bar.findViewById(R.id.label_two)).getText().toString());
        // Two chosen ids: the invalid line stays out of the selection.
        assertEquals(2, cash.getSelIds().size());
        assertTrue(bar.findViewById(R.id.tab_four).isSelected());
        // unchoosing the valid line of a group that starts with an invalid one clears select-all
        View nuts = ((RecyclerView) row(a, "坚果礼盒").getParent()).getChildAt(1);
        Screen.tap(nuts.findViewById(R.id.rb_select_all));
        assertFalse(bar.findViewById(R.id.tab_four).isSelected());

        // plus: the server takes the new quantity, then the total follows
        Screen.tap(row(a, "手撕牛肉干").findViewById(R.id.iv_add_num));
        // The quantity is checked on the server first, because the total is only redrawn after the
        // server answers.
        Screen.until(() -> cartOf(phone).stream().anyMatch(l -> l.i("productId") == 102 && l.i("quantity") == 2));
        Screen.until(() -> ((TextView) bar.findViewById(R.id.label_two)).getText().toString()
                .equals("¥ " + NumberUtils.killling(2 * sku(102, 0).d("price"))));

        // edit mode: delete the chosen line, then clear the cart
        Screen.tap(Screen.find(bar, "编辑"));
        // Only the 手撕牛肉干 line is still chosen, since the 坚果礼盒 line was unchosen above, so only
        // product 102 is deleted.
        Screen.tap(bar.findViewById(R.id.tab_two));
        Screen.until(() -> cartOf(phone).stream().noneMatch(l -> l.i("productId") == 102));
        // The bar's first action then removes the remaining lines, leaving this member's cart
        // empty.
        Screen.tap(bar.findViewById(R.id.tab_one));
        Screen.until(() -> cartOf(phone).isEmpty());
    }

    @Test
    public void checkoutConfirmsAndCreatesTheOrder() {
        TestServer.start();
        String phone = "13800000702", token = TestServer.login(phone);
        addAddress(token);
        Screen.addToCart(token, 102, 1);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ShopCarFragment cart = openCart(main);
        Screen.shows(main.get(), "手撕牛肉干");
        // tab_four chooses every line and tab_five checks them out; the intent that starts is
        // replayed into a real confirm screen.
        Screen.tap(cart.requireView().findViewById(R.id.tab_four));
        Screen.tap(cart.requireView().findViewById(R.id.tab_five));
        ConfimOrderActivity page = Robolectric.buildActivity(ConfimOrderActivity.class,
                Screen.started(main.get(), ConfimOrderActivity.class)).setup().get();
        Screen.shows(page, "张三");
        // The only line is SKU 1 of 102, and the total must equal one unit of that SKU's price.
        Screen.shows(page, "合计：¥" + NumberUtils.killling(sku(102, 1).d("price")));
        Screen.tap(Screen.shows(page, "提交订单"));
        Screen.started(page, PayActivity.class);
        // orders.get(0) is read as this member's order, and the memberId check below confirms it.
        ShopState.Row order = TestServer.state().orders.get(0);
        assertEquals(TestServer.state().userByPhone(phone).i("id"), order.i("memberId"));
        // The new order has status 0, and creating it emptied the member's cart.
        assertEquals(0, order.i("status"));
        assertTrue(cartOf(phone).isEmpty());
    }

    @Test
    public void buyNowAsksForAnAddressThenOrders() {
        TestServer.start();
        String phone = "13800000703", token = TestServer.login(phone);
        // The buy-now line is built by hand: product 101, its SKU 1, quantity 2, paid in cash.
        ConfimOrderEntity.ProductCountEntity line = new ConfimOrderEntity.ProductCountEntity();
        line.setProductId(101);
        line.setSkuId(sku(101, 1).i("id"));
        line.setQuantity(2);
        line.setPayType("CASH");
        // A plain Activity calls start, and the intent it records is replayed into a real confirm
        // screen.
        Activity goods = Robolectric.buildActivity(Activity.class).setup().get();
        ConfimSingleOrderActivity.start(goods, 0, Collections.singletonList(line));
        ConfimSingleOrderActivity page = Robolectric.buildActivity(ConfimSingleOrderActivity.class,
                Screen.started(goods, ConfimSingleOrderActivity.class)).setup().get();
        // Quantity 2, so the total is twice the price of SKU 1.
        Screen.shows(page, "合计：¥" + NumberUtils.killling(2 * sku(101, 1).d("price")));
        Screen.tap(Screen.shows(page, "提交订单"));
        // The member has no address yet, so submitting stops at this toast.
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        // the address list chooses one for the order
        addAddress(token);
        // Tapping the address card opens the address list, which is built after the address was
        // added and so lists it.
        Screen.tap(page.findViewById(R.id.formCard));
        AddressManageActivity addresses = Robolectric.buildActivity(AddressManageActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        // Choosing the row must bring the address back to the confirm page, which then shows its
        // name.
        Screen.tap(row(addresses, "人民南路1号"));
        Screen.shows(page, "张三");
        Screen.tap(Screen.shows(page, "提交订单"));
        Screen.started(page, PayActivity.class);
        // The order line carries the quantity of 2 set on the buy-now line.
        assertEquals(2, TestServer.state().orders.get(0).rows("orderItemList").get(0).i("productQuantity"));
    }
}
