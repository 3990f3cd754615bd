/*
 * Binds withdrawal records with their review result, creation time, fee, requested amount and
 * credited amount. Coloured spans come from SpanUtils, and the colours resolve through mContext.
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

/**
 * Des:提现记录
 */
class RechargeRecordAdapter2(var mContext: Context, var type: Int) : BaseQuickAdapter<RechargeRecordEntity, BaseViewHolder>(R.layout.item_recharge_record_list2), LoadMoreModule {
    /**
     * The review text maps "PASS", "REFUSE" and "AUDITING" to their labels, and any other status
     * shows "***". The foreground colour applies to the appended value, not to the "审核:" prefix.
     */
    override fun convert(holder: BaseViewHolder, item: RechargeRecordEntity) {
        holder.setText(R.id.tv_item_rechargeList_approvalResults,
            SpanUtils().append("审核:")
                .append(when {
                    item.status.equals("PASS") -> {
                        "通过"
                    }
                    item.status.equals("REFUSE") -> {
                        "拒绝"
                    }
                    item.status.equals("AUDITING") -> {
                        "审批中"
                    }
                    else -> {
                        "***"
                    }
                })
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.text_color_normal))
                .create())
            .setText(R.id.tv_item_rechargeList_time,item.createTime)
            .setText(R.id.tv_item_rechargeList_serviceCharge,
            "手续费："+ NumberUtils.killling(NumberUtils.doubleToDouble(item.amount - item.actualAmount))
            )
            .setText(R.id.tv_item_rechargeList_rmb,
                SpanUtils().append("提现金额:")
                    .append(NumberUtils.killling(item.amount))
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.bg_color_primaryRed))
                    .create())
            .setText(R.id.tv_item_rechargeList_bankCardIncome,
                SpanUtils().append("到账金额:")
                    .append(NumberUtils.killling(item.actualAmount))
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.bg_color_primaryRed))
                    .create())
    }
}
