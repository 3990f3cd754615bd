/*
 * A paged, pull-to-refresh list fragment that also creates a presenter, attaches the fragment to
 * it as its view and detaches it in onDestroy. onInitView finds the refresh layout and
 * RecyclerView through RefreshHelper, installs the adapter, layout manager and load-more view, and
 * only then creates the presenter. A refresh clears the no-more-data flag and reloads page 1, and
 * load-more reloads the next page, both through loadData. Results come back through
 * loadModeAndRefresh and failures through error, which settle the refresh and load-more states and
 * choose the status view.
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
import com.zaltatia.libs.mvp.BasePresenter;
import com.zaltatia.libs.ui.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/***
 * MVPFragment列表带分页、下拉刷新基类
 */
public abstract class BasePresenterListFragment<D extends ViewDataBinding,V,T extends BasePresenter<V>> extends BaseFragment<D> implements OnRefreshListener, OnLoadMoreListener{

  RefreshHelper refreshHelper;

  /**
   * The adapter handed to the list in onInitView; error ends its pending load-more.
   */
  BaseQuickAdapter listAdapter;

  /**
   * A value of 1 makes loadModeAndRefresh replace the adapter's data, and any higher page is
   * appended.
   */
  protected int pageIndex = 1;

  public T presenter;
  public RefreshLayout refreshLayout;

  @Override protected void onInitView() {
    refreshHelper = new RefreshHelper(rootView);
    refreshHelper.initRefreshLayout(this);
    // getAdapter runs once here, and its result is kept in listAdapter for error to use.
    refreshHelper.initLoad(listAdapter = getAdapter(),getLayoutManager(),this,getLoadMoreView());
    refreshLayout = refreshHelper.getmRefreshLayout();
    // The presenter is created after the list is wired. The unchecked cast means the fragment must
    // implement V for the presenter to call it as its view.
    presenter = createPresenter();
    presenter.attachView((V) this);
  }

  protected  abstract T createPresenter();


  public RecyclerView.LayoutManager getLayoutManager() {
    return new LinearLayoutManager(activity);
  }


  public BaseLoadMoreView getLoadMoreView() {
    return new SimpleLoadMoreView();
  }

  public void checkLogin() {

  }

  public abstract BaseQuickAdapter getAdapter() ;

  @Override public void onDestroy() {
    super.onDestroy();
    if (presenter != null) {
      // Detaches the fragment from the presenter when it is destroyed, and is skipped when
      // onInitView never ran.
      presenter.detacheView();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // The layout must contain a RefreshLayout, and this stops any refresh still running when the
    // fragment resumes.
    refreshLayout.finishRefresh();
  }


  @Override public void onRefresh(RefreshLayout refreshLayout) {
    // Clears the refresh layout's no-more-data state before reloading from page 1.
    refreshLayout.setNoMoreData(false);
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
   * For example, page 1 with 12 items replaces the list through setNewData and ends the refresh.
   * Page 2 with 3 items is appended, and since 3 < 10 loadMoreEnd stops paging. If the adapter
   * ends up empty, the empty status is shown.
   */
  public <T> void loadModeAndRefresh(BaseQuickAdapter<T, BaseViewHolder> mAdapter,
     List<T> data) {
    content();
    if (pageIndex == 1) {
      mAdapter.setNewData(data);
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
