/*
 * Activity base for paged lists, built on NewBaseActivity. Before initView it attaches a
 * RefreshHelper to the activity's content root, with this activity as the refresh and load-more
 * listener. Refresh resets page to 1 and clears the layout's no-more-data flag, and load-more
 * advances page, and both call loadData. setListAndRefresh then applies each result to the adapter
 * and picks the empty or content state.
 */
package com.ui.newbase

import android.text.TextUtils
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltatia.libs.status.RefreshHelper
import com.zaltatia.libs.ui.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * Base for paged list screens. Pages count from 1, and loadData is expected to read page to pick
 * what to fetch.
 */
abstract class NewBaseRefActivity : NewBaseActivity(), OnRefreshListener, OnLoadMoreListener {
    var mUpdateDataDelegate: RefreshHelper? = null
    /**
     * 刷新布局
     */
    protected var mRefreshLayout: RefreshLayout? = null

    /**
     * 页码从1开始
     */
    protected var page = 1

    abstract fun getAdapter(): BaseQuickAdapter<*, *>?

    open fun getLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(mContext)

    open val loadMoreView: BaseLoadMoreView
        get() = SimpleLoadMoreView()

    open fun checkLogin() {

    }


    override fun beforeInitView() {
        // android.R.id.content is the activity's own content container, so the helper works on the
        // layout set by the subclass.
        mUpdateDataDelegate = RefreshHelper(this.window.decorView.findViewById<ViewGroup>(android.R.id.content))
        mUpdateDataDelegate!!.initRefreshLayout(this)
        // getAdapter, getLayoutManager and loadMoreView are read here; the default
        // getLayoutManager builds a new instance on every call.
        mUpdateDataDelegate!!.initLoad(getAdapter(), getLayoutManager(), this, loadMoreView)
        mRefreshLayout = mUpdateDataDelegate!!.getmRefreshLayout()
    }


    /**
     * 成功时返回的数据
     *
     * @param T   类型
     * @param mAdapter adapter
     */
    protected open fun <T> setListAndRefresh(mAdapter: BaseQuickAdapter<T, BaseViewHolder>, t: List<T>) {
        // For example, page 1 with 4 items: the list is replaced, the refresh ends, load-more is
        // ended because 4 is below 10, and content is shown.
        if (page == 1) {
            mAdapter.setList(t)
            mRefreshLayout!!.finishRefresh()
        } else {
            mAdapter.addData(t)
            // loadMoreComplete is called only for pages after the first, so a first page marks
            // load-more done only when it ends it.
            mAdapter.loadMoreModule.loadMoreComplete()
        }
        if (t.size < 10) {
            mAdapter.loadMoreModule.loadMoreEnd()
        }
        // The state is chosen from the adapter's full data, so an empty later page still shows
        // content if earlier rows remain.
        if (mAdapter.data.isEmpty()) {
            empty()
        } else {
            content()
        }
    }

    override fun onLoadMore() {
        page++
        loadData()
    }

    override fun onRefresh(refreshlayout: RefreshLayout) {
        // Clears the flag that a short page set, so load-more can run again after the refresh.
        refreshlayout.setNoMoreData(false)
        page = 1
        loadData()
    }

    override fun onResume() {
        super.onResume()
        // Stops a refresh animation still running when the activity returns to the foreground.
        if (mRefreshLayout!!.isRefreshing) {
            mRefreshLayout!!.finishRefresh()
        }
    }

    open fun loading() {
        if (easyStatusView != null) {
            easyStatusView!!.loading()
        }
    }

    open fun noNet() {

        if (easyStatusView != null) {
            easyStatusView!!.noNet()
        }
    }

    open fun empty() {

        if (easyStatusView != null) {
            easyStatusView!!.empty()
        }
    }

    open fun content() {

        if (easyStatusView != null) {
            easyStatusView!!.content()
        }
    }

    open fun error(msg: String) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showNormal(msg)
        }
        if (easyStatusView == null) {
            return
        }
        // These three fixed strings show the no-network state, and every other message shows the
        // error state.
        if ("未连接网络" == msg || "网络错误" == msg || "连接超时" == msg) {
            easyStatusView!!.noNet()
        } else {
            easyStatusView!!.error()
        }
    }

}
