package com.data.yjh.home;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.data.yjh.R;
import com.data.yjh.TestServer;
import com.data.yjh.adapter.CategoryGoodsAdapter;
import com.data.yjh.entity.HomeGoodsEntity;
import com.data.yjh.ui.home.activity.SearchContentActivity;
import com.data.yjh.ui.home.activity.SearchResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** Search: the keyword screen with its history and hot words, the results with their sorts and recommendations. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void aSearchIsKeptInTheHistoryAndOpensTheResults() {
        TestServer.login("13900001701");
        Activity search = Robolectric.buildActivity(SearchContentActivity.class).setup().get();
        Home.shows(search, TestServer.state().seed.rows("hotWords").get(1).s("content"));
        Home.tap(search.findViewById(R.id.tv_search));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.ret_content)).setText("零食");
        Home.tap(search.findViewById(R.id.tv_search));
        assertEquals("零食", Home.started(search, SearchResultActivity.class).getStringExtra("keyWord"));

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
        Home.until(() -> goods(list).size() == 3);
        Home.tap(results.findViewById(R.id.tv_screen_all));
        Home.tapText(results, "价格最低");
        Home.until(() -> "海苔脆片".equals(first(list)));
        Home.tap(results.findViewById(R.id.tv_screen_all));
        Home.tapText(results, "价格最高");
        Home.until(() -> "坚果礼盒".equals(first(list)));
        RecyclerView recommended = results.findViewById(R.id.rv_goods);
        Home.until(() -> goods(recommended).size() > 0);
    }

    private static List<HomeGoodsEntity.ListEntity> goods(RecyclerView list) {
        return ((CategoryGoodsAdapter) list.getAdapter()).getData();
    }

    private static String first(RecyclerView list) {
        return goods(list).get(0).name;
    }
}
