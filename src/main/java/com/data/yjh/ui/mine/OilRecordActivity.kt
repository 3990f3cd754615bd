/*
 * Shows a pull-to-refresh list of oil recharge records, one page per request. getAdapter builds
 * the RechargeRecordAdapter and keeps it in mOilRechargeRecoldAdapter. loadData then fetches the
 * current page through ShopApi and passes the returned list, with that same adapter, to
 * setListAndRefresh.
 */
package com.data.yjh.ui.mine

import android.content.Context
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.data.yjh.R
import com.data.yjh.adapter.RechargeRecordAdapter
import com.data.yjh.entity.RechargeRecordEntity
import com.data.yjh.http.PlainObserver
import com.data.yjh.http.ShopApi
import com.zaltatia.libs.baselib.framework.base.basebean.BaseListEntity
import com.ui.newbase.NewBaseRefActivity

class OilRecordActivity : NewBaseRefActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context,OilRecordActivity::class.java))
        }
    }
    /**
     * Assigned only in getAdapter, but read in loadData, so getAdapter has to run before the first
     * load or the lateinit access throws.
     */
    lateinit var mOilRechargeRecoldAdapter:RechargeRecordAdapter
    override fun getLayoutId(): Int {
        return R.layout.activity_common_list
    }

    override fun initDatas() {
    }

    override fun initView() {
        setEasyStatus(findViewById<View>(R.id.esv_main))
        loading()
    }

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        mOilRechargeRecoldAdapter = RechargeRecordAdapter(mContext,1)
        return mOilRechargeRecoldAdapter
    }

    override fun loadData() {
        // The request is bound to the activity lifecycle, and the inherited page value picks which
        // page is fetched.
        ShopApi.getInstance().getOilRechargeRecord(page).compose(bindToLifecycle()).safeSubscribe(object : PlainObserver<BaseListEntity<RechargeRecordEntity>>() {
            override fun _onNext(entity: BaseListEntity<RechargeRecordEntity>) {
                setListAndRefresh(mOilRechargeRecoldAdapter,entity.list)
            }

        })
    }
}
