/*
 * Shows after-sale reasons as selectable labels: each row's text is the entity name and its
 * selected state mirrors isSelect, with label taps sent to the host's child-click listener.
 */
package com.data.yjh.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.ApplyAfterSaleReasonEntity
import com.zaltatia.libs.baselib.widget.view.RadiusTextView

class ApplyAfterSaleReasonAdapter :
    BaseQuickAdapter<ApplyAfterSaleReasonEntity, BaseViewHolder>(R.layout.item_after_sale_reason_layout) {

    init {
        addChildClickViewIds(R.id.tv_account_desc)
    }

    override fun convert(
        helper: BaseViewHolder,
        item: ApplyAfterSaleReasonEntity
    ) {
        helper.setText(R.id.tv_account_desc, item.name)
        // Set on every bind so a recycled row matches its own item's isSelect.
        helper.getView<RadiusTextView>(R.id.tv_account_desc).isSelected = item.isSelect

    }
}
