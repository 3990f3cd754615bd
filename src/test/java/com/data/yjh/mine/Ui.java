/*
 * Shared view helpers for the mine tests. Waiting is left to Screens.until. Lookup walks the view
 * tree for a shown TextView with exactly the given text, and a click is followed by draining the
 * main looper. A RecyclerView is forced through a tall layout pass so that its rows and header
 * views exist before they are looked up or clicked.
 */
package com.data.yjh.mine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.data.yjh.Screens;

import java.util.function.BooleanSupplier;

/** Test helper of the mine screens: waits for the app's own calls to the in-process server, finds views by text. */
final class Ui {
    /** Runs the main looper until the condition holds (the server answers on OkHttp's threads). */
    static void await(BooleanSupplier done) {
        Screens.until(done);
    }

    /** The first shown TextView under root whose text is the given one, or null. */
    static TextView text(View root, String text) {
        // Depth-first, checking the parent before its children, so the first match in tree order
        // wins; isShown also rejects views whose ancestors are hidden, and contentEquals matches
        // styled CharSequence text as well as plain strings.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the shown view with this text in the activity's window (popups included). */
    static void click(Activity activity, String text) {
        TextView view = text(activity.getWindow().getDecorView(), text);
        assertTrue("no view with text " + text, view != null);
        view.performClick();
        // Runs the tasks already queued on the main looper, so work the click handler posts
        // finishes before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static RecyclerView recycler(View root) {
        return Screens.find(root, RecyclerView.class);
    }

    /** Lays the list out tall enough for all its rows (empty view, header and footer included). */
    static RecyclerView layout(RecyclerView list) {
        // Without a layout pass a RecyclerView has no view holders, so findViewById on it and
        // findViewHolderForAdapterPosition return null; a 1080 × 6000 px area is tall enough for
        // every row these tests create.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    /** Lays the list out and clicks the view with this id in the row at position. */
    static void childClick(RecyclerView list, int position, int id) {
        layout(list);
        // A position that has no bound holder after the layout makes this throw a
        // NullPointerException, which fails the test.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
