/*
 * Renders OilOrderEntity records as order rows showing the paid amount, payment kind, creation
 * time and a status label, and wires two actions per row. A refund row appears only for SUCCEED
 * orders paid within the last seven days. Tapping it calls ShopApi.cancelMember and, when that
 * emits, opens CancelVIPOneActivity. A separate button, shown only for REFUNDED orders, opens
 * VipRefundStatusActivity with the order number.
 */
package com.data.yjh.adapter

import android.content.Context
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.OilOrderEntity
import com.data.yjh.http.LoadingObserver
import com.data.yjh.http.ShopApi
import com.data.yjh.ui.mine.CancelVIPOneActivity
import com.data.yjh.ui.mine.VipRefundStatusActivity
import com.zaltatia.libs.ui.DateUtils
import com.zaltatia.libs.ui.NumberUtils
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit

class  OilOrderAdapter(var mContext: Context) : BaseQuickAdapter<OilOrderEntity, BaseViewHolder>(R.layout.item_oil_service_order), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: OilOrderEntity) {
        // Any payType other than CASH is labeled as oil drops. SUCCEED and REFUNDED have their own
        // status labels, while WAIT and any unknown status share the closed label.
        holder.setText(R.id.tv_order_item_price, "支付金额：${NumberUtils.killling(item.payMoney)}")
            .setText(
                R.id.tv_order_item_buy_type,
                if ("CASH" == item.payType) "现金" else "油滴"
            )
            .setText(R.id.tv_create_time, item.createTime)
            .setText(
                R.id.tv_status,
                if ("WAIT" == item.orderStatus) {
                    "交易关闭"
                } else if("SUCCEED"==item.orderStatus){
                    "交易成功"
                } else if ("REFUNDED" == item.orderStatus) {
                    "已退款"
                }else {
                    "交易关闭"
                }
            )
        // 7*24*60*60*1000 is 604,800,000, seven days in milliseconds, and fits in an Int;
        // setGone(id, false) shows the refund row only while now minus
        // DateUtils.getTimeMins(paymentTime) stays below it.
        if (item.orderStatus=="SUCCEED" && System.currentTimeMillis()- DateUtils.getTimeMins(item.paymentTime)<7*24*60*60*1000){
            holder.setGone(R.id.rl_refund, false)
        }else{
            holder.setGone(R.id.rl_refund, true)
        }
        // The status button is gone for every orderStatus except REFUNDED.
        holder.setGone(R.id.btn_apply_refund,!(item.orderStatus=="REFUNDED"))
        holder.getView<View>(R.id.rl_refund)
            .clicks().throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                // CancelVIPOneActivity is started only inside _onNext, after the cancelMember
                // request emits, and it receives the bound item's payType, orderNo and giveDrib.
                ShopApi.getInstance().cancelMember(item.id)
                    .safeSubscribe(object :LoadingObserver<Any>(){
                        override fun _onNext(entity: Any) {
                            CancelVIPOneActivity.start(
                                mContext,item.payType,item.orderNo,item.giveDrib
                            )
                        }

                    })

            }
        holder.getView<View>(R.id.btn_apply_refund)
            .clicks().throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                VipRefundStatusActivity.start(
                    mContext,item.orderNo
                )
            }
    }

}
