/*
 * Shows RechargeRecordEntity entries as rows of status, creation time, recharged amount and
 * credited oil drops. Each row is a label followed by a colored value built with SpanUtils. The
 * Context passed in is used only to resolve those colors.
 */
package com.data.yjh.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.RechargeRecordEntity
import com.zaltatia.libs.ui.NumberUtils

class RechargeRecordAdapter(var mContext: Context, var type: Int) :
    BaseQuickAdapter<RechargeRecordEntity, BaseViewHolder>(R.layout.item_recharge_records),
    LoadMoreModule {
    /**
     * Both money rows format through NumberUtils.killling, with amount for the recharge and
     * actualAmount for the credit, and only the value segment takes color_amount_text.
     */
    override fun convert(holder: BaseViewHolder, item: RechargeRecordEntity) {
        // REFUNDED, SUCCEED, WAIT and AUDITING map to labels, and any other status leaves the
        // value empty. The color set after the second append covers only that value, not the "状态:"
        // prefix.
        holder.setText(
            R.id.tv_status, SpanUtils().append("状态:").append(
                when (item.status) {
                    "REFUNDED" -> "已退款"
                    "SUCCEED" -> "已完成"
                    "WAIT" -> "待支付"
                    "AUDITING" -> "审批中"
                    else -> ""
                }
            ).setForegroundColor(ContextCompat.getColor(mContext, R.color.color_d90f00)).create()
        )
            .setText(R.id.tv_create_time, item.createTime)
            .setText(
                R.id.tv_money,
                SpanUtils().append("充值金额:").append(NumberUtils.killling(item.amount)).setForegroundColor(
                    ContextCompat.getColor(
                        mContext, R.color.color_amount_text
                    )
                ).create()
            )
            .setText(
                R.id.tv_drub,
                SpanUtils().append("到账油滴:").append(NumberUtils.killling(item.actualAmount)).setForegroundColor(
                    ContextCompat.getColor(
                        mContext, R.color.color_amount_text
                    )
                ).create()
            )
    }

}
