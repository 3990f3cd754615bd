/*
 * Shows a paged list of the member's withdrawal records. NewBaseRefActivity drives refresh and
 * paging by calling loadData. loadData fetches the current page and passes its list to
 * setListAndRefresh, together with the adapter built in getAdapter.
 */
package com.data.yjh.ui.mine

import android.content.Context
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.data.yjh.R
import com.data.yjh.adapter.RechargeRecordAdapter2
import com.data.yjh.entity.RechargeRecordEntity
import com.data.yjh.http.PlainObserver
import com.data.yjh.http.ShopApi
import com.zaltatia.libs.baselib.framework.base.basebean.BaseListEntity
import com.ui.newbase.NewBaseRefActivity

/**
 * 提现记录: the member's withdrawals and their review state.
 */
class CashRecordActivity : NewBaseRefActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, CashRecordActivity::class.java))
        }
    }

    /**
     * This is assigned in getAdapter, and loadData reads it, so the adapter must be created before
     * the first load or lateinit throws.
     */
    lateinit var mAdapter: RechargeRecordAdapter2

    override fun getLayoutId(): Int = R.layout.activity_common_list

    override fun initDatas() {
    }

    override fun initView() {
        setEasyStatus(findViewById<View>(R.id.esv_main))
        // The status view stays in its loading state until the first page arrives.
        loading()
    }

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        // The 1 is a mode flag passed to RechargeRecordAdapter2 unchanged.
        mAdapter = RechargeRecordAdapter2(mContext, 1)
        return mAdapter
    }

    override fun loadData() {
        ShopApi.getInstance().getCahsRechargeRecord(page).compose(bindToLifecycle())
            .safeSubscribe(object : PlainObserver<BaseListEntity<RechargeRecordEntity>>() {
                override fun _onNext(entity: BaseListEntity<RechargeRecordEntity>) {
                    setListAndRefresh(mAdapter, entity.list)
                }
            })
    }
}
