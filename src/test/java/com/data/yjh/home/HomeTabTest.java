/*
 * Robolectric tests of MainActivity's home tab against the test server. The first test waits for
 * each section to load: the category strip, the hot-goods flipper, the footer text and the goods
 * list. It then taps the strip, the icons and the first hot item, checking the extras of each
 * started screen. Another test feeds LocationHelper's listener a null location, which must be
 * reported through onError. The last test removes two home areas from the seed, checks that their
 * section is hidden, and restores them in finally.
 */
package com.data.yjh.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.data.yjh.MainActivity;
import com.data.yjh.R;
import com.data.yjh.TestServer;
import com.data.yjh.tools.j.LocationCallback;
import com.data.yjh.tools.j.LocationHelper;
import com.amap.api.location.AMapLocation;
import com.data.yjh.ui.home.activity.CategoryWithGoodsActivity;
import com.data.yjh.ui.home.activity.MsgCenterActivity;
import com.data.yjh.ui.home.activity.SearchContentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ShopState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home tab (HomeFragment2): the sections HomePresenter loads, the goods pages and the taps that leave it. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Test
    public void homeShowsTheServersSectionsAndItsTapsOpenTheirScreens() {
        TestServer.login("13900001301");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView strip = main.findViewById(R.id.recycler_fifth);
        Home.until(() -> strip.getAdapter().getItemCount() > 0);
        ViewFlipper hot = main.findViewById(R.id.flipper_bottom);
        // The flipper's children arrive with the hot data, so the test waits until they are
        // present before reading the first one's text.
        Home.until(() -> hot.getChildCount() > 0 && hot.getChildAt(0).getId() == 0);
        TextView firstHot = hot.getChildAt(0).findViewById(R.id.cost_text);
        // A hot item's text starts with a three-character prefix, the character 荐 and two spaces.
        // substring(3) below drops it, so 荐 followed by two spaces and then 坚果 searches for 坚果.
        Home.until(() -> firstHot.getText().toString().startsWith("荐  "));
        Home.until(() -> ((TextView) main.findViewById(R.id.footer_text)).getText().toString().startsWith("上新+"));
        RecyclerView goods = main.findViewById(R.id.rv_content);
        Home.until(() -> goods.getAdapter().getItemCount() > 1);
        // Either the 今日推荐 header is visible, or the adapter's first item has view type 1.
        assertTrue(Home.find(goods, "今日推荐") != null || goods.getAdapter().getItemViewType(0) == 1);

        Home.tapRow(strip, 1, 0);
        Intent category = Home.started(main, CategoryWithGoodsActivity.class);
        // Strip row 1 opens the category goods screen with position 1, so the tapped index is
        // passed through.
        assertEquals(1, category.getIntExtra("position", -1));
        Home.tap(main.findViewById(R.id.icon_ninth));
        Home.started(main, MsgCenterActivity.class);
        Home.tap(main.findViewById(R.id.icon_sixth));
        // icon_sixth starts MainActivity again with pos 4.
        assertEquals(4, Home.started(main, MainActivity.class).getIntExtra("pos", -1));
        Home.tap(firstHot);
        assertEquals(firstHot.getText().toString().substring(3), Home.started(main, SearchContentActivity.class).getStringExtra("key"));
    }

    /** The location SDK may hand the home screen's locator no location at all: that is a failure, not a crash. */
    @Test
    public void noLocationIsReportedAsAnError() {
        // A one-element array lets the anonymous callback store the message it receives.
        String[] error = new String[1];
        LocationHelper helper = LocationHelper.getInstance(RuntimeEnvironment.getApplication());
        helper.setOnLocationGetListener(new LocationCallback() {
            @Override
            public void onLocation(AMapLocation mapLocation) {
            }

            @Override
            public void onError(String message) {
                error[0] = message;
            }
        });
        // Calls the SDK's location callback directly with null, as the SDK may do.
        helper.onLocationChanged(null);
        assertTrue(error[0] != null);
        // The helper comes from getInstance, so it is released with onDestroy once the check is
        // done.
        helper.onDestroy();
    }

    @Test
    public void homeWithoutTheTwoLowerAreasHidesTheirSection() {
        TestServer.login("13900001302");
        ShopState.Row areas = (ShopState.Row) TestServer.state().seed.get("homeAreas");
        // remove returns the entries it took out, which are kept so the finally block can put them
        // back unchanged.
        Object extravagant = areas.remove("extravagant"), decorate = areas.remove("decorate");
        try {
            Home.afterHttpCache();
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The section is hidden only after the home data arrives, so the test waits for it.
            // Both constrained blocks inside it must then be GONE as well.
            Home.until(() -> main.findViewById(R.id.section_layout).getVisibility() == View.GONE);
            assertEquals(View.GONE, main.findViewById(R.id.constraint_top).getVisibility());
            assertEquals(View.GONE, main.findViewById(R.id.constraint_bottom).getVisibility());
        } finally {
            areas.put("extravagant", extravagant);
            areas.put("decorate", decorate);
        }
    }
}
