/*
 * Wires a pull-to-refresh list with load-more into the base activity, with no presenter. In
 * beforeInitView, run by the base onCreate before initView, RefreshHelper builds the refresh
 * layout around the window content from the subclass's adapter, layout manager and load-more view.
 * Refresh resets the shared page counter to 1 and load-more increments it, and both then call
 * loadData; the status helpers forward to the status view only when one was set.
 */
package com.zaltatia.libs.baselib.framework.base.baseactivity;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.zaltatia.libs.status.RefreshHelper;
import com.zaltatia.libs.ui.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public abstract class BaseRefeshAndLoadActivity<D extends ViewDataBinding> extends BaseActivty<D> implements OnRefreshListener, OnLoadMoreListener {


    RefreshHelper refreshHelper;
    protected RefreshLayout refreshLayout;

    @Override
    protected void beforeInitView() {
        ViewGroup frameLayout = getWindow().getDecorView().findViewById(android.R.id.content);
        refreshHelper = new RefreshHelper(frameLayout);
        refreshHelper.initRefreshLayout(this);
        refreshHelper.initLoad(getAdapter(), getLayoutManager(), this,getLoadMoreView());
        // Kept so onResume can end a refresh still running.
        refreshLayout = refreshHelper.getmRefreshLayout();
    }

    @Override
    public void onLoadMore() {
        // Incremented before loadData so loadData fetches the next page; a refresh resets it to 1.
        page = page + 1;
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Lets load-more work again after an earlier end-of-data state.
        refreshLayout.setNoMoreData(false);
        page = 1;
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, after the base class may have started the first loadData.
        refreshLayout.finishRefresh();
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

    public void error(String errorMsg) {
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtils.showNormal(errorMsg);
        }
        if (statusView == null) {
            return;
        }
        // Exact matches only: these three messages show the no-network view, and everything else
        // shows the error view.
        if ("未连接网络".equals(errorMsg) || "网络错误".equals(errorMsg) || "连接超时".equals(errorMsg)) {
            statusView.noNet();
        } else {
            statusView.error();
        }
    }

    public void noNet() {
        if (statusView != null) {
            statusView.noNet();
        }
    }

    public void checkLogin() {

    }

    public void loading() {
        if (statusView != null) {
            statusView.loading();
        }
    }

    public RecyclerView.LayoutManager getLayoutManager(){
        // Called from beforeInitView, after onCreate has set activity; override for other list
        // layouts.
        return new LinearLayoutManager(activity);
    }

    public abstract BaseQuickAdapter getAdapter();

    public  BaseLoadMoreView getLoadMoreView(){
        // A default load-more footer; subclasses can override to use their own.
        return new SimpleLoadMoreView();

    }
}
