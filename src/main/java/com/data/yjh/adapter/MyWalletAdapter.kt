/*
 * Binds MyWalletEntity.ListBean rows to the same adapter_balance_payments layout that
 * BalancePaymentsAdapter2 uses, in a paged list.
 */
package com.data.yjh.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.MyWalletEntity
import com.zaltatia.libs.ui.NumberUtils

class MyWalletAdapter : BaseQuickAdapter<MyWalletEntity.ListBean, BaseViewHolder>(R.layout.adapter_balance_payments), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: MyWalletEntity.ListBean) {
        holder.setText(R.id.orderTimeTv, item.createTime)
                .setText(R.id.accountTv, item.changeType)
                .setText(R.id.balanceTv, (if (item.addStatus == 1) "+" else "-") + "${NumberUtils.killling(item.amount)}")
    }
}
