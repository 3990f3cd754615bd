/*
 * Spaces out grid items evenly. The gap is turned into pixels once, in the constructor. Every item
 * gets half a gap on each side and a whole gap below, and the first row also gets a gap on top.
 */
package com.data.yjh.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps around the items of a grid: half a space on each side, a whole one below, and one
 * above the first row.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int spanCount;

    public SpaceItemDecoration(Context context, float spaceDp, int spanCount) {
        // For example, 10dp at density 3 is 30px, which gives 15px on the left and on the right.
        this.space = Math.round(spaceDp * context.getResources().getDisplayMetrics().density);
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.left = space / 2;
        outRect.right = space / 2;
        outRect.bottom = space;
        // Only positions below spanCount, the first row, get a top gap. A view being removed
        // reports NO_POSITION (-1) and gets none.
        outRect.top = position >= 0 && position < spanCount ? space : 0;
    }
}
