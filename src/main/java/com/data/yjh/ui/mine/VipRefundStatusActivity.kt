/*
 * Shows the refund progress of one membership order. The order number arrives as the "orderNo"
 * extra set by start, and loadData fetches the order detail and writes its refund time and
 * returned amount into the step views.
 */
package com.data.yjh.ui.mine

import android.content.Context
import android.content.Intent
import com.data.yjh.R
import com.data.yjh.entity.OilOrderEntity
import com.data.yjh.http.LoadingObserver
import com.data.yjh.http.ShopApi
import com.data.yjh.ui.mine.activity.ContractServiceActivity
import com.zaltatia.libs.ui.DateUtils
import com.ui.newbase.NewBaseActivity
import kotlinx.android.synthetic.main.act_order_vip_refund_status.*

/**
 * VIP 订单 - 退款进度页。
 */
class VipRefundStatusActivity : NewBaseActivity() {

    var orderNo = ""

    override fun getLayoutId(): Int = R.layout.act_order_vip_refund_status

    override fun initDatas() {
        // getStringExtra gives null when the extra is absent, and toString turns that into the
        // text "null", which is then sent as the order number.
        orderNo = intent.getStringExtra("orderNo").toString()
    }

    override fun initView() {
        llayout_service.setOnClickListener {
            ContractServiceActivity.start(getMContext())
        }
    }

    override fun loadData() {
        ShopApi.getInstance().getMemOrderDetail(orderNo)
            .compose(bindToLifecycle())
            .safeSubscribe(object : LoadingObserver<OilOrderEntity>() {
                override fun _onNext(data: OilOrderEntity) {
                    // The same formatted refund time fills all three progress steps, and tv_time
                    // gets a second format of it.
                    val timeMins = DateUtils.getTimeMins(data.returnSuccessTime)
                    val showTime =
                        DateUtils.timeStampYMDHM(timeMins)
                    tv_time_one.text = showTime
                    tv_time_two.text = showTime
                    tv_time_three.text = showTime
                    tv_time.text = DateUtils.timeStampYyMmDdHhMm(timeMins)
                    // A plus sign is added in front, so a giveDrib of 20 shows as "+20".
                    tv_oil.text = "+" + data.giveDrib
                }
            })
    }

    companion object {
        @JvmStatic
        fun start(context: Context, orderNo: String) {
            context.startActivity(Intent(context, VipRefundStatusActivity::class.java).putExtra("orderNo", orderNo))
        }
    }
}
