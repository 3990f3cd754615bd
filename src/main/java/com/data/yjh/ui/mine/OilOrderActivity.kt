/*
 * Shows a paged list of the member's VIP orders. NewBaseRefActivity calls loadData for each
 * refresh or page. loadData fetches the current page and passes its list to setListAndRefresh,
 * together with the OilOrderAdapter made in getAdapter.
 */
package com.data.yjh.ui.mine

import android.content.Context
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.data.yjh.R
import com.data.yjh.adapter.OilOrderAdapter
import com.data.yjh.entity.OilOrderEntity
import com.data.yjh.http.PlainObserver
import com.data.yjh.http.ShopApi
import com.zaltatia.libs.baselib.framework.base.basebean.BaseListEntity
import com.ui.newbase.NewBaseRefActivity

/**
 * 油友订单: the member's VIP orders, with the refund entries of OilOrderAdapter.
 */
class OilOrderActivity : NewBaseRefActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, OilOrderActivity::class.java))
        }
    }

    /**
     * This is assigned in getAdapter and read in loadData, so the adapter must exist before the
     * first load.
     */
    lateinit var mAdapter: OilOrderAdapter

    override fun getLayoutId(): Int = R.layout.activity_common_list

    override fun initDatas() {
    }

    override fun initView() {
        setEasyStatus(findViewById<View>(R.id.esv_main))
        // The status view shows loading until the first page arrives.
        loading()
    }

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        mAdapter = OilOrderAdapter(mContext)
        return mAdapter
    }

    override fun loadData() {
        // page is kept by the base class; this method only reads it.
        ShopApi.getInstance().getOilOrderList(page).compose(bindToLifecycle())
            .safeSubscribe(object : PlainObserver<BaseListEntity<OilOrderEntity>>() {
                override fun _onNext(entity: BaseListEntity<OilOrderEntity>) {
                    setListAndRefresh(mAdapter, entity.list)
                }
            })
    }
}
