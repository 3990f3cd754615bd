/*
 * Exercises search under Robolectric against the test server. The keyword screen refuses an empty
 * query, passes a typed keyword to the results screen and keeps that keyword in its history. The
 * results screen sorts by price and pages its recommendations below the results. The
 * recommendation cases share a helper that opens the results for a fresh member and waits for the
 * first recommendation page of 10. loadMore finds the enclosing refresh layout and pulls it for
 * the next page. settle moves the main looper's clock on at every poll, so the layout's animations
 * can finish.
 */
package com.data.yjh.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.data.yjh.R;
import com.data.yjh.TestServer;
import com.data.yjh.adapter.CategoryGoodsAdapter;
import com.data.yjh.entity.HomeGoodsEntity;
import com.data.yjh.ui.home.activity.SearchContentActivity;
import com.data.yjh.ui.home.activity.SearchResultActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search: the keyword screen with its history and hot words, the results with their sorts and recommendations. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void aSearchIsKeptInTheHistoryAndOpensTheResults() {
        TestServer.login("13900001701");
        Activity search = Robolectric.buildActivity(SearchContentActivity.class).setup().get();
        // The second seeded hot word must be on screen, which shows the hot words came from the
        // server.
        Home.shows(search, TestServer.state().seed.rows("hotWords").get(1).s("content"));
        Home.tap(search.findViewById(R.id.tv_search));
        // With nothing typed yet, the tap must end in this toast.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.ret_content)).setText("零食");
        Home.tap(search.findViewById(R.id.tv_search));
        assertEquals("零食", Home.started(search, SearchResultActivity.class).getStringExtra("keyWord"));

        // A second, fresh search screen must list the keyword in its history, so the history
        // outlives the first screen.
        Activity again = Robolectric.buildActivity(SearchContentActivity.class).setup().get();
        Home.tap(Home.find(again.findViewById(R.id.fl_content), "零食"));
        assertEquals("零食", Home.started(again, SearchResultActivity.class).getStringExtra("keyWord"));
    }

    @Test
    public void resultsSortByPriceAndEndInRecommendations() {
        TestServer.login("13900001702");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("keyWord", "零食");
        Activity results = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        RecyclerView list = results.findViewById(R.id.rv_content);
        // The server answers this keyword with three goods; the sorts below only reorder them.
        Home.until(() -> goods(list).size() == 3);
        // The tab opens the sort choices, and each price sort is then picked by its label.
        Home.tap(results.findViewById(R.id.tv_screen_all));
        Home.tapText(results, "价格最低");
        Home.until(() -> "海苔脆片".equals(first(list)));
        Home.tap(results.findViewById(R.id.tv_screen_all));
        Home.tapText(results, "价格最高");
        Home.until(() -> "坚果礼盒".equals(first(list)));
        RecyclerView recommended = results.findViewById(R.id.rv_goods);
        Home.until(() -> goods(recommended).size() > 0);
    }

    @Test
    public void aNewSortShowsTheRecommendationsFromTheirFirstPage() {
        Activity results = resultsDownToRecommendations("13900001703");
        RecyclerView recommended = results.findViewById(R.id.rv_goods);
        loadMore(results);
        // The first page held 10, and one pull brings the list to 15.
        settle(() -> goods(recommended).size() == 15);
        // A new sort must drop the loaded pages and show the recommendations from their first page
        // again: 10 goods, not the 15 already loaded.
        Home.tap(results.findViewById(R.id.tv_screen_sale));
        Home.until(() -> goods(recommended).size() != 15);
        assertEquals(10, goods(recommended).size());
    }

    @Test
    public void aRecommendationPageThatFailedEndsTheLoadingAndComesOnTheNextPull() {
        Activity results = resultsDownToRecommendations("13900001704");
        RecyclerView recommended = results.findViewById(R.id.rv_goods);
        int toasts = ShadowToast.shownToastCount();
        // With the server down the pull fails; the failure toast marks that this page's loading
        // has ended.
        TestServer.down();
        try {
            loadMore(results);
            settle(() -> ShadowToast.shownToastCount() > toasts);
        } finally {
            TestServer.start();
        }
        // With the server back, the next pull must fetch the page that failed, bringing the list
        // to 15 as in the plain case.
        loadMore(results);
        settle(() -> goods(recommended).size() == 15);
    }

    /** A new member's results for 零食, shown down to the first page of the recommendations below them. */
    private static Activity resultsDownToRecommendations(String phone) {
        TestServer.login(phone);
        Activity results = Robolectric.buildActivity(SearchResultActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SearchResultActivity.class).putExtra("keyWord", "零食")).setup().get();
        // 10 is the size of the recommendations' first page as the server serves it.
        Home.until(() -> goods(results.findViewById(R.id.rv_goods)).size() == 10);
        return results;
    }

    /** Pulls the results up at their end, as a finger does, once the refresh layout is idle. */
    private static void loadMore(Activity results) {
        View v = results.findViewById(R.id.rv_content);
        while (!(v instanceof RefreshLayout)) v = (View) v.getParent();
        RefreshLayout layout = (RefreshLayout) v;
        // Waiting for the None state lets any previous load finish its animation, so autoLoadMore
        // starts a new load and returns true.
        settle(() -> layout.getState() == RefreshState.None);
        assertTrue(layout.autoLoadMore());
    }

    /** Waits as Home.until does, moving the main looper's clock on so the layout's animations run. */
    private static void settle(BooleanSupplier cond) {
        Home.until(() -> {
            // Each poll moves the clock on by 100 ms, so the polling itself drives the animations
            // forward.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return cond.getAsBoolean();
        });
    }

    private static List<HomeGoodsEntity.ListEntity> goods(RecyclerView list) {
        // Both lists use CategoryGoodsAdapter, and its data is read directly, without laying out
        // any rows.
        return ((CategoryGoodsAdapter) list.getAdapter()).getData();
    }

    private static String first(RecyclerView list) {
        // The name of the good at the top, the one a sort decides; the list must not be empty.
        return goods(list).get(0).name;
    }
}
