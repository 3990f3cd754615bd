/*
 * Helpers built on Screens for the home-package tests. started waits for the next Intent an
 * activity fires and checks its target class. tapText and tapTab climb from a shown view to the
 * nearest clickable ancestor before tapping. tapRow forces a layout on a RecyclerView so the
 * wanted row has a bound view holder.
 */
package com.data.yjh.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.data.yjh.R;
import com.data.yjh.Screens;
import com.flyco.tablayout.CommonTabLayout;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Test helper of the home, catalogue and goods tests: waits for the app's calls, finds and taps what a screen shows. */
final class Home extends Screens {
    /** Waits for the next activity that from starts, and checks its class. */
    static Intent started(Activity from, Class<?> to) {
        // A one-element array lets the lambda handed to until store the Intent it finds.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the Intent it returns. Successive started calls on one
        // activity therefore see its launches in order, and each launch is seen only once.
        until(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        // Compares class names from the Intent's component, so an Intent with no component throws
        // here.
        assertEquals(to.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Taps the shown text s: the nearest clickable view holding it. */
    static void tapText(Activity a, String s) {
        tapHolder(shows(a, s));
    }

    /** Taps the main screen's tab at index, as a finger on its title does. */
    static void tapTab(Activity main, int index) {
        // Taps the title view's clickable ancestor rather than calling the tab layout's API, so
        // the tab's own click handling runs.
        tapHolder(((CommonTabLayout) main.findViewById(R.id.tabLayout)).getTitleView(index));
    }

    /**
     * Climbs parents from v until one is clickable. A text view inside a clickable row is
     * therefore tapped through that row.
     */
    private static void tapHolder(View v) {
        while (!v.isClickable()) v = (View) v.getParent();
        tap(v);
    }

    /** Lays the list out tall enough for its rows and taps the row at position (or the view id in it). */
    static void tapRow(RecyclerView list, int position, int id) {
        // A list that has not been laid out has no view holders. Measuring it 1080 wide and 6000
        // tall with EXACTLY specs, then laying it out, binds enough rows for
        // findViewHolderForAdapterPosition to find the one wanted. A row beyond that height would
        // give null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // An id of 0 taps the whole row; any other id taps that child view inside the row.
        tap(id == 0 ? row : row.findViewById(id));
    }
}
