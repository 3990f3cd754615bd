/*
 * Manages the user's list of real-name certifications. It loads the full list, lets the user make
 * one entry the default or delete one, and appends entries announced over the event bus. The list
 * is not paged, so each load replaces every row and closes load-more. An empty view and a footer
 * both open the add screen, and each change to the data resets isUseEmpty to whether the list is
 * empty, which decides whether the empty view shows.
 */
package com.data.yjh.ui.mine

import android.content.Context
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.data.yjh.R
import com.data.yjh.adapter.RealNameAdapter
import com.data.yjh.entity.RealNameMsgEntity
import com.data.yjh.http.LoadingObserver
import com.data.yjh.http.PlainObserver
import com.data.yjh.http.ShopApi
import com.data.yjh.pop.RealNameDescPop
import com.zaltatia.libs.baselib.widget.view.RadiusTextView
import com.lxj.xpopup.XPopup
import com.ui.newbase.NewBaseRefActivity
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

class RealNameActivity : NewBaseRefActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_common_list
    }

    lateinit var mAdapter: RealNameAdapter
    /**
     * Reads mAdapter, so getAdapter must already have run; the two lateinit views are inflated
     * here before anything uses them.
     */
    override fun initDatas() {
        footer_view = View.inflate(mContext, R.layout.layout_add_real_name, null)
        null_view = View.inflate(mContext, R.layout.layout_real_name_null_view, null)
        mAdapter.setEmptyView(null_view)
        mAdapter.isUseEmpty = true

        null_view.findViewById<RadiusTextView>(R.id.rtv_desc).setOnClickListener {
            XPopup.Builder(mContext)
                .asCustom(RealNameDescPop(mContext))
                .show()
        }
        null_view.findViewById<RadiusTextView>(R.id.rtv_to_add).setOnClickListener {
            WhiteRealNameActivity.start(mContext)
        }
        footer_view.findViewById<RadiusTextView>(R.id.rtv_add).setOnClickListener {
            WhiteRealNameActivity.start(mContext)
        }
        mAdapter.addFooterView(footer_view)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.rtv_default) {
                // Tapping the default button on the row that is already the default sends no
                // request.
                if (mAdapter.data[position].isDefault) {
                    return@setOnItemChildClickListener
                }
                // Once the server accepts the new default, the whole list is reloaded rather than
                // patched, so every row's default state comes from the server again.
                ShopApi.getInstance().updateCertificationStatus(mAdapter.data[position].id)
                    .compose(bindToLifecycle())
                    .safeSubscribe(object :
                        LoadingObserver<Any?>() {
                        override fun _onNext(result: Any?) {
                            loadData()
                        }
                    })

            } else if (view.id == R.id.rtv_delete) {
                ShopApi.getInstance().deleteUmsCertificationList(mAdapter.data[position].id)
                    .compose(bindToLifecycle())
                    .safeSubscribe(object : LoadingObserver<Any?>() {
                        override fun _onNext(result: Any?) {
                            // The row is removed locally only after the delete succeeds, and
                            // removing the last row turns the empty view back on.
                            mAdapter.removeAt(position)
                            mAdapter.isUseEmpty = mAdapter.data.isEmpty()
                        }
                    })
            }
        }
    }

    override fun initView() {
        // The title bar's right-hand action opens the same add screen as the empty-view and footer
        // buttons.
        titleBar!!.setRightText("添加")
            .setOnRightTextClickListener { _ ->
                WhiteRealNameActivity.start(mContext)
            }
    }

    lateinit var null_view: View
    lateinit var footer_view: View
    override fun getAdapter(): BaseQuickAdapter<*, *> {
        mAdapter = RealNameAdapter()
        return mAdapter
    }

    override fun loadData() {
        showLoading()
        ShopApi.getInstance().umsCertificationList().compose(bindToLifecycle())
            .safeSubscribe(object : PlainObserver<List<RealNameMsgEntity>?>() {
                override fun _onError(message: String?) {
                    super._onError(message)
                    // The loading overlay and the pull-to-refresh indicator stop on failure as
                    // well as on success.
                    mRefreshLayout!!.finishRefresh()
                    hideLoading()
                }

                override fun _onNext(list: List<RealNameMsgEntity>?) {
                    mAdapter.setList(list)
                    mAdapter.loadMoreModule.loadMoreComplete()
                    // Load-more is ended right after it is completed, so this unpaged list never
                    // asks for a further page.
                    mAdapter.loadMoreModule.loadMoreEnd(true)
                    mAdapter.isUseEmpty = mAdapter.data.isEmpty()
                    mRefreshLayout!!.finishRefresh()
                    hideLoading()
                }
            })
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, RealNameActivity::class.java))
        }
    }

    /**
     * Runs on the main thread for events posted with the ADD_REAL_NAME_SUCCESS tag. It appends the
     * new entry locally instead of reloading, and hides the empty view once a row exists.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "ADD_REAL_NAME_SUCCESS")
    fun refressh(entity: RealNameMsgEntity) {
        mAdapter.addData(entity)
        mAdapter.isUseEmpty = mAdapter.data.isEmpty()
    }
}
