/*
 * Robolectric tests that drive the category screens against the test server. Each test logs in
 * with its own phone number and builds the activity. It waits with Home.until for the
 * asynchronously loaded data, then taps rows. It checks the next started Intent against the seeded
 * "categories" rows. The hidden-category test edits a live category row and resets it in a finally
 * block, so later tests see the seed unchanged.
 */
package com.data.yjh.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.data.yjh.R;
import com.data.yjh.TestServer;
import com.data.yjh.ui.home.activity.CategoryActivity;
import com.data.yjh.ui.home.activity.CategoryWithGoodsActivity;
import com.data.yjh.ui.home.activity.GoodsDetailsActivity;
import com.data.yjh.ui.home.activity.SearchResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ShopState;

import static org.junit.Assert.assertEquals;

/** The category screens: CategoryActivity with its groups, CategoryWithGoodsActivity with its goods grids. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    @Test
    public void categoryTabsShowTheGroupsAndAChildOpensItsGoods() {
        TestServer.login("13900001501");
        Activity categories = Robolectric.buildActivity(CategoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class)).setup().get();
        // The first seeded category's name must appear once the screen has loaded.
        String first = TestServer.state().seed.rows("categories").get(0).s("name");
        Home.shows(categories, first);
        RecyclerView groups = categories.findViewById(R.id.list_view);
        // The group list is filled only after the server answers, so rows cannot be tapped until
        // the adapter exists and has items.
        Home.until(() -> groups.getAdapter() != null && groups.getAdapter().getItemCount() > 0);
        // Tapping group 0 selects it. Its nested list, rv_item_allCategory_all, then holds that
        // group's children, and the child's photo is tapped to start the search.
        Home.tapRow(groups, 0, 0);
        RecyclerView children = groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_item_allCategory_all);
        Home.tapRow(children, 0, R.id.iv_item_allCategory_photo);
        Intent search = Home.started(categories, SearchResultActivity.class);
        // The search's productCategoryId is resolved back to a server category. Its parentId must
        // equal the first seeded category's id, proving the opened child belongs to the tapped
        // group.
        assertEquals(TestServer.state().category(Integer.parseInt(search.getStringExtra("productCategoryId"))).s("parentId"),
                TestServer.state().seed.rows("categories").get(0).s("id"));
    }

    @Test
    public void aHiddenCategoryHasNoTabAndTheOthersKeepTheirPages() {
        TestServer.login("13900001503");
        // Seed row 1 gives the id. state().category returns the live row for it, and that row is
        // what the screen reads.
        ShopState.Row hidden = TestServer.state().category(TestServer.state().seed.rows("categories").get(1).i("id"));
        hidden.put("showStatus", 0);
        try {
            Activity categories = Robolectric.buildActivity(CategoryActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class).putExtra("position", 2)).setup().get();
            LinearLayout tabs = categories.findViewById(R.id.layout_level_one);
            // The tab count must equal all seeded categories, the hidden one included. The hidden
            // tab stays in the row as a GONE view, so tab indices keep matching page indices.
            Home.until(() -> tabs.getChildCount() == TestServer.state().seed.rows("categories").size());
            assertEquals(View.GONE, tabs.getChildAt(1).getVisibility());
            TextView selected = tabs.getChildAt(2).findViewById(R.id.text);
            // #ff4646 is the text colour these assertions expect on the selected tab.
            assertEquals(Color.parseColor("#ff4646"), selected.getCurrentTextColor());
            Home.tap(tabs.getChildAt(3));
            // Tab 3 must select page 3. With the hidden tab still counted at index 1, this shows
            // that the pages were not shifted.
            assertEquals(3, ((ViewPager) categories.findViewById(R.id.view_pager)).getCurrentItem());
            assertEquals(Color.parseColor("#ff4646"), ((TextView) tabs.getChildAt(3).findViewById(R.id.text)).getCurrentTextColor());
        } finally {
            // Restores the visible status, even if an assertion failed, so other tests find every
            // category shown.
            hidden.put("showStatus", 1);
        }
    }

    @Test
    public void categoryGoodsShowTheCategorysGoodsAndItsChildHeaderOpensSearchOrAllCategories() {
        TestServer.login("13900001502");
        // This test reaches the category goods screen from the home tab's strip, the way a user
        // would.
        Activity home = Robolectric.buildActivity(com.data.yjh.MainActivity.class).setup().get();
        RecyclerView strip = home.findViewById(R.id.recycler_fifth);
        Home.until(() -> strip.getAdapter().getItemCount() > 0);
        Home.tapRow(strip, 0, 0);
        // The Intent the strip started is replayed to build CategoryWithGoodsActivity, so it opens
        // with the extras the home screen chose.
        Activity goods = Robolectric.buildActivity(CategoryWithGoodsActivity.class,
                Home.started(home, CategoryWithGoodsActivity.class)).setup().get();
        RecyclerView grid = goods.findViewById(R.id.list_view);
        // Row 1 is tapped, so at least two items must be loaded first.
        Home.until(() -> grid.getAdapter().getItemCount() > 1);
        Home.tapRow(grid, 1, 0);
        Home.started(goods, GoodsDetailsActivity.class);
        RecyclerView header = goods.findViewById(R.id.rv_category);
        // Tapping the first child in the header must start a search. Its keyWord must be the name
        // of the first child in the first seeded category's childCategoryList.
        Home.tapRow(header, 0, R.id.iv_item_allCategory_photo);
        assertEquals(TestServer.state().seed.rows("categories").get(0).rows("childCategoryList").get(0).s("name"),
                Home.started(goods, SearchResultActivity.class).getStringExtra("keyWord"));
    }
}
