/*
 * Searches a root view's hierarchy depth-first for the first RefreshLayout and the first
 * RecyclerView, then wires them. initRefreshLayout sets the refresh listener and turns off the
 * layout's own load-more. initLoad sets the layout manager, adapter, load-more listener and
 * load-more view on the list. When a view is not found, its setup is skipped and getmRefreshLayout
 * returns null.
 */
package com.zaltatia.libs.status;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class RefreshHelper {

  private View view;
  RefreshLayout refreshLayout;
  private RecyclerView recyclerView;

  public RefreshHelper(View view){
    this.view = view;
  }

  /**
   * Pre-order search: a later RefreshLayout is not taken once one is found, though its children
   * are still searched.
   */
  private void findRefreshLayout(View v) {
    if (isRefreshLayout(v) && this.refreshLayout == null) {
      refreshLayout = (RefreshLayout) v;
    } else {
      if (v instanceof ViewGroup) {
        ViewGroup viewGroup = (ViewGroup) v;
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; ++i) {
          View childView = viewGroup.getChildAt(i);
          findRefreshLayout(childView);
        }
      }
    }
  }

  /**
   * The first RecyclerView found in pre-order is kept; for example, with a list nested inside a
   * header group that comes before a second list, the nested one wins.
   */
  private void findRecyclerView(View v) {
    if (isRecyclerView(v) && this.recyclerView == null) {
      recyclerView = (RecyclerView) v;
    } else {
      if (v instanceof ViewGroup) {
        ViewGroup viewGroup = (ViewGroup) v;
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; ++i) {
          View childView = viewGroup.getChildAt(i);
          findRecyclerView(childView);
        }
      }
    }
  }

  private boolean isRecyclerView(View childView) {
    if (childView instanceof RecyclerView) {
      return true;
    }
    return false;
  }

  private boolean isRefreshLayout(View childView){
    if (childView instanceof RefreshLayout) {
      return true;
    }
    return false;
  }

  public RefreshLayout getmRefreshLayout() {
    return refreshLayout;
  }

  /**
   * Nothing is set up when layoutManager is null or no RecyclerView was found; otherwise the
   * adapter must be non-null.
   */
  public void initLoad(BaseQuickAdapter baseQuickAdapter, RecyclerView.LayoutManager layoutManager,OnLoadMoreListener onLoadMoreListener,BaseLoadMoreView baseLoadMoreView){
    findRecyclerView(view);
    if(layoutManager != null && recyclerView != null){
      recyclerView.setLayoutManager(layoutManager);
      recyclerView.setAdapter(baseQuickAdapter);
      baseQuickAdapter.getLoadMoreModule().setOnLoadMoreListener(onLoadMoreListener);
      baseQuickAdapter.getLoadMoreModule().setLoadMoreView(baseLoadMoreView);
    }
  }

  public void initRefreshLayout(OnRefreshListener onRefreshListener){
    findRefreshLayout(view);
    if(refreshLayout != null){
      refreshLayout.setOnRefreshListener(onRefreshListener);
      // Load-more on the refresh layout is turned off so that paging comes only from the adapter's
      // load-more module.
      refreshLayout.setEnableLoadMore(false);
    }
  }

}
