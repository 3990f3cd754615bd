/*
 * Adds a presenter and a pull-to-refresh list with load-more to the base activity. In
 * beforeInitView, which the base onCreate calls before initView, it creates the presenter,
 * attaches this activity as its view, and has RefreshHelper build the refresh layout around the
 * window content using the subclass's adapter, layout manager and load-more view. Refresh and
 * load-more both change the shared page counter and then call loadData, and the status helpers
 * pass through to the status view only when one was set.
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
import com.zaltatia.libs.status.RefreshHelper;
import com.zaltatia.libs.mvp.BasePresenter;
import com.zaltatia.libs.ui.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * MVP+下拉刷新+上啦刷新Activity基类
 */
public abstract class BaseMVPRefAndLoadActivity<D extends ViewDataBinding, V, T extends BasePresenter<V>> extends BaseActivty<D> implements OnRefreshListener, OnLoadMoreListener {

    protected T presenter;
    RefreshHelper refreshHelper;
    RefreshLayout refreshLayout;

    protected abstract T createPresenter();


    @Override
    protected void beforeInitView() {
        presenter = createPresenter();
        // Unchecked cast: the concrete activity must implement V, or the presenter fails when it
        // uses its view.
        presenter.attachView((V) this);
        ViewGroup frameLayout = getWindow().getDecorView().findViewById(android.R.id.content);
        refreshHelper = new RefreshHelper(frameLayout);
        refreshHelper.initRefreshLayout(this);
        refreshHelper.initLoad(getAdapter(), getLayoutManager(), this, getLoadMoreView());
        // Kept so onResume can end any refresh animation.
        refreshLayout = refreshHelper.getmRefreshLayout();
    }

    @Override
    public void onDestroy() {
        // The presenter is detached only after the base onDestroy has unregistered from
        // AppManager, EventBus and the network receiver.
        super.onDestroy();
        if (presenter != null) {
            presenter.detacheView();
        }
    }

    @Override
    public void onLoadMore() {
        // page grows before loadData runs, so loadData reads the page to fetch; after page 1 is
        // shown, load-more asks for 2.
        page = page + 1;
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clears the no-more-data state so load-more works again after a refresh.
        refreshLayout.setNoMoreData(false);
        page=1;
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after the base onResume, which on the first resume has already called loadData.
        refreshLayout.finishRefresh();
    }

    public void content(){
        if (statusView!=null){
            statusView.content();
        }
    }

    public void empty(){
        if (statusView!=null){
            statusView.empty();
        }
    }

    public void error(String errorMsg){
        if (!TextUtils.isEmpty(errorMsg)){
            ToastUtils.showNormal(errorMsg);
        }
        if (statusView==null){
            return;
        }
        // Only these three exact messages show the no-network view; any other message, including
        // null or empty, shows the error view.
        if ("未连接网络".equals(errorMsg) || "网络错误".equals(errorMsg) || "连接超时".equals(errorMsg)){
            statusView.noNet();
        }else{
            statusView.error();
        }
    }
    public void noNet(){
        if (statusView!=null){
            statusView.noNet();
        }
    }

    public void checkLogin(){

    }

    public void loading(){
        if (statusView!=null){
            statusView.loading();
        }
    }

    public RecyclerView.LayoutManager getLayoutManager(){
        // activity is already set when beforeInitView asks for this; override for a grid or other
        // layout.
        return new LinearLayoutManager(activity);
    }

    public abstract BaseQuickAdapter getAdapter();
    public abstract BaseLoadMoreView getLoadMoreView();
}
