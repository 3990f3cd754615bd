/*
 * Adds pull-to-refresh and paged load-more for one RecyclerView adapter to the base fragment.
 * onInitView uses RefreshHelper to find the refresh layout and list in rootView, then installs the
 * adapter, layout manager and load-more view. A refresh sets pageIndex to 1 and a load-more raises
 * it, and both call loadData. The subclass reports results through loadModeAndRefresh and failures
 * through error, which end the refresh and load-more states and switch the status view.
 */
package com.zaltatia.libs.base;

import android.text.TextUtils;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zaltatia.libs.status.RefreshHelper;
import com.zaltatia.libs.ui.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/***
 * Fragment列表带分页、下拉刷新基类
 */
public abstract class BaseListFragment<D extends ViewDataBinding> extends BaseFragment<D> implements OnRefreshListener, OnLoadMoreListener{

  RefreshHelper refreshHelper;

  /**
   * The adapter handed to the list in onInitView; error ends its pending load-more.
   */
  BaseQuickAdapter listAdapter;

  /**
   * A value of 1 makes loadModeAndRefresh replace the list, and any higher value appends to it.
   */
  public int pageIndex = 1;

  public RefreshLayout refreshLayout;

  @Override protected void onInitView() {
    refreshHelper = new RefreshHelper(rootView);
    refreshHelper.initRefreshLayout(this);
    // getAdapter is called once here, and error later works on the adapter stored in listAdapter.
    refreshHelper.initLoad(listAdapter = getAdapter(),getLayoutManager(),this,getLoadMoreView());
    refreshLayout = refreshHelper.getmRefreshLayout();
  }


  public RecyclerView.LayoutManager getLayoutManager() {
    // Uses activity, which BaseFragment sets before onInitView runs.
    return new LinearLayoutManager(activity);
  }


  public BaseLoadMoreView getLoadMoreView() {
    return new SimpleLoadMoreView();
  }

  public void checkLogin() {

  }

  public abstract BaseQuickAdapter getAdapter() ;

  @Override
  public void onResume() {
    super.onResume();
    // This needs the layout to contain a RefreshLayout, and it ends any refresh left running when
    // the fragment resumes.
    refreshLayout.finishRefresh();
  }


  @Override public void onRefresh(RefreshLayout refreshLayout) {
    pageIndex = 1;
    loadData();
  }



  @Override public void onLoadMore() {
    pageIndex++;
    loadData();
  }

  public void content() {
    if (statusView != null) {
      statusView.content();
    }
  }

  public void empty() {
    if (statusView != null) {
      statusView.empty();
    }
  }

  public void error(String msg) {
    if (!TextUtils.isEmpty(msg)) {
      ToastUtils.showNormal(msg);
    }
    // A failed request ends the refresh; a failed load-more shows its failure and steps the page
    // back, so the next load-more asks for the same page again.
    refreshLayout.finishRefresh(false);
    if (listAdapter.getLoadMoreModule().isLoading()) {
      pageIndex--;
      listAdapter.getLoadMoreModule().loadMoreFail();
    }
    if (statusView == null) {
      return;
    }
    // These three messages show the no-network view and any other, null included, shows the
    // error view.
    if ("未连接网络".equals(msg) || "网络错误".equals(msg) || "连接超时".equals(msg)) {
      statusView.noNet();
    } else {
      statusView.error();
    }
  }


  /**
   * For example, page 1 with 10 items replaces the list and ends the refresh, leaving load-more
   * active. Page 3 with 4 items is appended, and since 4 < 10 loadMoreEnd stops further paging. If
   * page 1 is empty, the empty status is shown.
   */
  public <T> void loadModeAndRefresh(BaseQuickAdapter<T, BaseViewHolder> mAdapter,
     List<T> data) {
    content();
    if (pageIndex == 1) {
      mAdapter.setList(data);
      refreshLayout.finishRefresh();
    } else {
      mAdapter.addData(data);
    }
    mAdapter.getLoadMoreModule().loadMoreComplete();
    if (data.size() < 10) {
      mAdapter.getLoadMoreModule().loadMoreEnd();
    }
    if (mAdapter.getData().isEmpty()) {
      empty();
    }
  }

  public void loading() {
    if (statusView != null) {
      statusView.loading();
    }
  }

  public void noNet() {
    if (statusView != null) {
      statusView.noNet();
    }
  }
}
