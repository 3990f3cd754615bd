/*
 * Checks the collect screen against TestServer. Two goods are collected through ShopApi, and
 * GoodsCollectActivity must list both next to a paged recommendation list. In edit mode a row is
 * selected and deleted on the server. After leaving edit mode, a row tap opens
 * GoodsDetailsActivity. Each step waits on the adapters or on the server's collections rows, since
 * the calls answer asynchronously.
 */
package com.data.yjh.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.data.yjh.R;
import com.data.yjh.Screens;
import com.data.yjh.TestServer;
import com.data.yjh.http.ShopApi;
import com.data.yjh.ui.home.activity.GoodsDetailsActivity;
import com.data.yjh.ui.mine.activity.GoodsCollectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;

/** C-54 to C-56: the collect list with its recommendations, edit and delete, opening the goods. */
@RunWith(RobolectricTestRunner.class)
public class GoodsCollectTest {

    @Test
    public void listsDeletesTheSelectedAndOpensDetails() {
        TestServer.start();
        TestServer.login("13900000104");
        int userId = TestServer.state().userByPhone("13900000104").i("id");
        // Each collect call is subscribed and its row awaited before the next one, counting only
        // this member's rows.
        ShopApi.getInstance().collectGoods(101, "坚果礼盒", "", 59, "").subscribe();
        Ui.await(() -> TestServer.state().collections.stream().filter(c -> c.i("memberId") == userId).count() == 1);
        ShopApi.getInstance().collectGoods(301, "车载吸尘器", "", 99, "").subscribe();
        Ui.await(() -> TestServer.state().collections.stream().filter(c -> c.i("memberId") == userId).count() == 2);

        GoodsCollectActivity activity = Robolectric.buildActivity(GoodsCollectActivity.class).setup().get();
        RecyclerView list = Ui.recycler(activity.getWindow().getDecorView());
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        RecyclerView recommended = activity.findViewById(R.id.rv_goods);
        // Both lists must have loaded before the paging is checked.
        Ui.await(() -> adapter.getData().size() == 2 && recommended.getAdapter().getItemCount() > 1);

        // the next page of recommendations (15 in area 65), then a pull to refresh starts them again from their first page
        // (no other call is under way here: after the delete below, its reload would be)
        SmartRefreshLayout layout = Screens.find(activity.getWindow().getDecorView(), SmartRefreshLayout.class);
        // The first page gives 11 items. Loading more adds 5, to 16, and a refresh brings the
        // count back to 11.
        Ui.await(() -> recommended.getAdapter().getItemCount() == 11);
        layout.autoLoadMore();
        // Runs the main looper's tasks due within the next second so the load-more the layout
        // started is carried out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Ui.await(() -> recommended.getAdapter().getItemCount() == 16);
        // onRefresh is called directly with the layout, as a pull would call it.
        activity.onRefresh(layout);
        Ui.await(() -> recommended.getAdapter().getItemCount() == 11);

        Ui.click(activity, "编辑");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llayout_goods_collect).getVisibility());
        // Ticks row 0's select box, so the counter reads 已选1件.
        Ui.childClick(list, 0, R.id.rb_select_all);
        assertEquals("已选1件", ((TextView) activity.findViewById(R.id.tv_choose_num)).getText().toString());
        Screens.afterHttpCache();
        // Only the selected goods are deleted: one list row and one server row remain, and the
        // counter goes back to 0.
        activity.findViewById(R.id.rtv_delete).performClick();
        Ui.await(() -> adapter.getData().size() == 1);
        assertEquals(1, TestServer.state().collections.stream().filter(c -> c.i("memberId") == userId).count());
        assertEquals("已选0件", ((TextView) activity.findViewById(R.id.tv_choose_num)).getText().toString());

        Ui.click(activity, "完成");
        // Back in normal mode, a tap on row 0 opens the goods details. The last check shows that
        // the goods left on the server is product 101.
        Ui.childClick(list, 0, 0);
        assertEquals(GoodsDetailsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(TestServer.state().collections.stream().anyMatch(c -> c.i("memberId") == userId && c.i("productId") == 101));
    }
}
