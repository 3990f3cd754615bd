/*
 * Once scrolling stops with item 1 as the first fully visible item in either column, it
 * invalidates the staggered layout's span assignments so the layout rebalances the two columns.
 */
package com.data.yjh.ui.home

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class ProductSpanScrollListener(private val spanCount: Int, private val layoutManager: StaggeredGridLayoutManager) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val firstVisibleItemPositions = IntArray(spanCount)
        layoutManager.findFirstCompletelyVisibleItemPositions(firstVisibleItemPositions)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Only slots 0 and 1 are checked, so spanCount must be at least 2 or this throws.
            if (firstVisibleItemPositions[0] == 1 || firstVisibleItemPositions[1] == 1) {
                layoutManager.invalidateSpanAssignments()
            }
        }
    }

}
