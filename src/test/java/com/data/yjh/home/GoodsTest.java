/*
 * Robolectric tests of the goods details screens against the test server. details() opens a screen
 * with goodsId and area_id extras, and cartLines() reads the server's cart to see what a purchase
 * added. The tests check the shown product, the SKU pop's rule that a spec must be chosen, cart
 * and collection changes on the server, and the screens the rows start. They also cover drops
 * pricing, where a price of 12.34 shows as 1234 drops. Finally, they check that a goods id the
 * server lacks leaves the collect and parameter rows doing nothing.
 */
package com.data.yjh.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.data.yjh.R;
import com.data.yjh.Screens;
import com.data.yjh.TestServer;
import com.data.yjh.ui.home.activity.ConfimSingleOrderActivity;
import com.data.yjh.ui.home.activity.GoodsDetailsActivity;
import com.data.yjh.ui.home.activity.OilGoodsDetailsActivity;
import com.data.yjh.ui.mine.activity.ContractServiceActivity;
import com.data.yjh.ui.mine.activity.VipCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ShopState;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods details (GoodsDetailsActivity with SkuSelectPop and GoodsParamsPop) and the drops goods details. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {

    /**
     * setup() takes the activity through create, start and resume, so the screen has started
     * loading when this returns.
     */
    private static Activity details(Class<? extends Activity> cls, int id, int area) {
        Context app = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(cls, new Intent(app, cls).putExtra("goodsId", id).putExtra("area_id", area)).setup().get();
    }

    /**
     * Sums quantity over every cart row of this member and product, so split rows add up:
     * quantities 1 and 2 give 3. The result is 0 when there are none.
     */
    private static int cartLines(int memberId, int productId) {
        int n = 0;
        for (ShopState.Row c : TestServer.state().cart) if (c.i("memberId") == memberId && c.i("productId") == productId) n += c.i("quantity");
        return n;
    }

    @Test
    public void detailsShowTheProductAndTheSkuChoiceGoesToTheCartOrToTheOrder() {
        TestServer.login("13900001601");
        int me = TestServer.state().userByPhone("13900001601").i("id");
        // Area 0 opens the goods as ordinary goods rather than as drops goods.
        Activity goods = details(GoodsDetailsActivity.class, 101, 0);
        Home.shows(goods, "坚果礼盒");
        Home.shows(goods, "¥ 89.0");
        Home.tap(goods.findViewById(R.id.detailTextItemFirst));
        Home.shows(goods, "云南");

        Home.tap(goods.findViewById(R.id.radiusTextFirst));
        Dialog sku = ShadowDialog.getLatestDialog();
        View sheet = sku.getWindow().getDecorView();
        // Buying before a spec is chosen must only toast a prompt; the cart check below proves
        // nothing was added then.
        Home.tap(sku.findViewById(R.id.buy_number));
        assertEquals("请选择：规格", ShadowToast.getTextOfLatestToast());
        Home.tap(Home.find(sheet, "1500g"));
        Home.tap(sku.findViewById(R.id.buy_number));
        // The server adds the item asynchronously, so the test waits until exactly one unit of
        // product 101 is in this member's cart.
        Home.until(() -> cartLines(me, 101) == 1);
        Home.until(() -> "添加成功，在购物车等亲~".equals(ShadowToast.getTextOfLatestToast()));

        // The buy-now button is followed by a tap on buy_number in the dialog reference taken
        // earlier. The order confirmation then starts with the spec chosen before.
        Home.tap(goods.findViewById(R.id.radiusTextSecond));
        Home.tap(sku.findViewById(R.id.buy_number));
        Home.started(goods, ConfimSingleOrderActivity.class);
    }

    @Test
    public void collectTogglesOnTheServerAndTheRowsOpenTheVipTypeAndTheService() {
        TestServer.login("13900001602");
        int me = TestServer.state().userByPhone("13900001602").i("id");
        TestServer.state().userByPhone("13900001602").put("memberLevel", 1); // a SMART member sees the SMART rebate row
        Activity goods = details(GoodsDetailsActivity.class, 102, 0);
        Home.shows(goods, TestServer.state().product(102).s("name"));
        Home.shows(goods, "SMART油友自购赠油滴");
        Home.tap(goods.findViewById(R.id.radiusTextThird));
        // The collect button's selected state follows the server's answer, so each toggle is
        // awaited before the collections are checked.
        Home.until(() -> goods.findViewById(R.id.radiusTextThird).isSelected());
        assertEquals(1, TestServer.state().collections.stream().filter(c -> c.i("memberId") == me && c.i("productId") == 102).count());
        Home.tap(goods.findViewById(R.id.radiusTextThird));
        Home.until(() -> !goods.findViewById(R.id.radiusTextThird).isSelected());
        // After the second toggle, no collection row is left for this member and product.
        assertNull(TestServer.state().collections.stream().filter(c -> c.i("memberId") == me && c.i("productId") == 102).findFirst().orElse(null));

        Home.tap(goods.findViewById(R.id.linearSecond));
        // The two membership rows open VipCenterActivity at pos 0 and pos 1. The default -1 marks
        // a missing extra.
        assertEquals(0, Home.started(goods, VipCenterActivity.class).getIntExtra("pos", -1));
        Home.tap(goods.findViewById(R.id.linearFourth));
        assertEquals(1, Home.started(goods, VipCenterActivity.class).getIntExtra("pos", -1));

        Home.tap(goods.findViewById(R.id.radiusTextFourth));
        // The Intent the details screen started is used to build ContractServiceActivity, and its
        // phone row must start a dial Intent.
        Activity service = Robolectric.buildActivity(ContractServiceActivity.class, Home.started(goods, ContractServiceActivity.class)).setup().get();
        Home.tap(service.findViewById(R.id.rl_phone));
        assertEquals(Intent.ACTION_DIAL, shadowOf(service).getNextStartedActivity().getAction());
    }

    @Test
    public void dropsGoodsShowTheirPriceInDropsAndGoToTheCart() {
        TestServer.login("13900001603");
        int me = TestServer.state().userByPhone("13900001603").i("id");
        Activity goods = details(OilGoodsDetailsActivity.class, 301, 64);
        // The shown drops price is the product price times 100, rounded. For example, 89.0 gives
        // 8900, shown as 8900 followed by the drops unit.
        int drops = (int) Math.round(TestServer.state().product(301).d("price") * 100);
        Home.shows(goods, drops + "油滴");
        // the detail's pictures keep their absolute addresses
        assertTrue(shadowOf(Screens.find(goods.getWindow().getDecorView(), WebView.class)).getLastLoadDataWithBaseURL().data
                .contains("src=\"" + TestServer.state().base + "img/p301d.png\""));
        Home.tap(goods.findViewById(R.id.radiusTextFirst));
        Dialog sku = ShadowDialog.getLatestDialog();
        String value = TestServer.state().product(301).rows("skus").get(0).s("sp1");
        // When the first SKU's sp1 is non-empty, that value is picked in the pop before buying.
        if (!value.isEmpty()) Home.tap(Home.find(sku.getWindow().getDecorView(), value));
        Home.tap(sku.findViewById(R.id.buy_number));
        // Waits until exactly one unit of product 301 is in the cart.
        Home.until(() -> cartLines(me, 301) == 1);
    }

    @Test
    public void dropsGoodsOpenedWithoutAnAreaAreSoldInDrops() {
        TestServer.login("13900001605");
        // the cart and the collection open drops goods with start(context, id), without an area
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A plain host activity calls start, and the Intent it starts builds the details screen,
        // so no area_id extra is present.
        OilGoodsDetailsActivity.start(host, 302);
        Activity goods = Robolectric.buildActivity(OilGoodsDetailsActivity.class, Home.started(host, OilGoodsDetailsActivity.class)).setup().get();
        // Even without an area, the price must be shown in drops: the price times 100, rounded.
        Home.shows(goods, Math.round(TestServer.state().product(302).d("price") * 100) + "油滴");
        // The collect button stays visible on this path.
        assertEquals(View.VISIBLE, goods.findViewById(R.id.radiusTextThird).getVisibility());
    }

    @Test
    public void goodsWhoseDetailsFailedIgnoreTheCollectAndParameterRows() {
        TestServer.login("13900001604");
        int me = TestServer.state().userByPhone("13900001604").i("id");
        // Both detail screens are opened for id 999, which the server lacks. Once the not-found
        // toast shows, the collect and parameter rows are tapped. Neither tap may crash, and no
        // collection row for this member may appear afterwards.
        for (Class<? extends Activity> cls : Arrays.asList(GoodsDetailsActivity.class, OilGoodsDetailsActivity.class)) {
            Activity goods = details(cls, 999, 64);
            Home.until(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
            Home.tap(goods.findViewById(R.id.radiusTextThird));
            Home.tap(goods.findViewById(R.id.detailTextItemFirst));
        }
        assertTrue(TestServer.state().collections.stream().noneMatch(c -> c.i("memberId") == me));
    }
}
