/*
 * Binds BalancePaymentsEntity.ListBean records into item_balance_payments rows, with the row style
 * chosen by the type given at construction. Type 1 treats REFUND entries apart from the rest: it
 * appends a colored return suffix to the order type, greys all three texts and shows the amount
 * with no sign. Other type 1 entries get distinct colors and a plus sign. Type 2 puts the consumer
 * name before the order type, and any other type shows the order type alone, always with a
 * plus-signed amount.
 */
package com.data.yjh.adapter

import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.BalancePaymentsEntity
import com.zaltatia.libs.ui.NumberUtils

/**
 * type is read on every bind to pick the row style; the adapter itself never changes it.
 */
class BalancePaymentsAdapter(var type: Int) :
    BaseQuickAdapter<BalancePaymentsEntity.ListBean, BaseViewHolder>(R.layout.item_balance_payments),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: BalancePaymentsEntity.ListBean) {
        when (type) {
            1 -> {
                holder.setText(R.id.tv_create_time, item.createTime)
                    .setText(
                        R.id.tvContent, if ("REFUND" == item.shareStatus) {
                            SpanUtils().append(item.orderType)
                                .append("(退货)")
                                .setForegroundColor(ContextCompat.getColor(context, R.color.color_d90f00))
                                .create()
                        } else {
                            item.orderType
                        }
                    )
                // Colors are set in both branches so a recycled row does not keep the refund grey
                // from an earlier item.
                if ("REFUND" == item.shareStatus) {
                    holder.setTextColor(
                        R.id.tvContent,
                        ContextCompat.getColor(context, R.color.color_333)
                    )
                        .setTextColor(
                            R.id.tv_create_time,
                            ContextCompat.getColor(context, R.color.color_333)
                        )
                        .setTextColor(
                            R.id.tvAmount,
                            ContextCompat.getColor(context, R.color.color_333)
                        )
                } else {
                    holder.setTextColor(
                        R.id.tvContent,
                        ContextCompat.getColor(context, R.color.color_222)
                    )
                        .setTextColor(
                            R.id.tv_create_time,
                            ContextCompat.getColor(context, R.color.color_bf2f2f)
                        )
                        .setTextColor(
                            R.id.tvAmount,
                            ContextCompat.getColor(context, R.color.color_6f6f6f)
                        )
                }
            }
            2 -> {
                holder.setText(R.id.tv_create_time, item.createTime)
                    .setText(R.id.tvContent, item.consumerName + item.orderType)

            }
            else -> {
                holder.setText(R.id.tv_create_time, item.createTime).setText(R.id.tvContent, item.orderType)
            }
        }
        // In type 1, refunds show no sign; the DRIB and BALANCE assets format amount through
        // NumberUtils.killling, and other assets show orderAmount as received.
        if (1 == type) {
            if ("REFUND" == item.shareStatus) {
                holder.setText(
                    R.id.tvAmount, if (item.assetType=="DRIB" || item.assetType=="BALANCE") {
                        NumberUtils.killling(item.amount)
                    } else {
                        item.orderAmount
                    }
                )
            } else {
                // DRIB and BALANCE take the same path: a BALANCE entry gives "+" followed by
                // killling(amount), and any other asset gives "+" followed by orderAmount.
                val amountText = if (item.assetType=="DRIB" ){
                    "+${NumberUtils.killling(item.amount)}"
                }else if(item.assetType=="BALANCE"){
                    "+${NumberUtils.killling(item.amount)}"
                } else {
                    "+${item.orderAmount}"
                }
                holder.setText(R.id.tvAmount, amountText)
            }
        } else {
            // Same sign and asset rule for every type other than 1, where REFUND status is not
            // checked.
            val amountText = if (item.assetType=="DRIB" ){
                "+${NumberUtils.killling(item.amount)}"
            }else if(item.assetType=="BALANCE"){
                "+${NumberUtils.killling(item.amount)}"
            } else {
                "+${item.orderAmount}"
            }
            holder.setText(R.id.tvAmount, amountText)

        }
    }


}
