/*
 * Binds BalancePaymentsEntity.ListBean rows to adapter_balance_payments in a paged list, writing
 * the creation time, changeType and a signed amount ending in 油滴.
 */
package com.data.yjh.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.BalancePaymentsEntity
import com.zaltatia.libs.ui.NumberUtils

class BalancePaymentsAdapter2(var parentType: Int) : BaseQuickAdapter<BalancePaymentsEntity.ListBean, BaseViewHolder>(R.layout.adapter_balance_payments), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: BalancePaymentsEntity.ListBean) {
        holder.setText(R.id.orderTimeTv, item.createTime)
        holder.setText(R.id.accountTv, item.changeType)
        if (parentType == 2) {
            // An addStatus of 1 gives a '+' prefix and any other value gives '-'. For example,
            // addStatus 0 with amount 5.0 shows '-', then NumberUtils.killling(5.0), then 油滴.
            holder.setText(R.id.balanceTv, (if (item.addStatus == 1) "+" else "-") + NumberUtils.killling(item.amount) + "油滴")
        } else {
            holder.setText(R.id.balanceTv, (if (item.addStatus == 1) "+" else "-") + NumberUtils.killling(item.amount) + "油滴")
        }
    }
}
