/*
 * Lists saved real-name identities with name and ID card number. A set-top marker is selected for
 * the default entry, and edit, set-top, set-default and delete taps go to the host.
 */
package com.data.yjh.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.RealNameMsgEntity
import com.zaltatia.libs.baselib.widget.view.RadiusTextView

/**
 * 描述：实名认证列表adapter
 */
class RealNameAdapter : BaseQuickAdapter<RealNameMsgEntity, BaseViewHolder>(
    R.layout.item_real_name_list
),LoadMoreModule  {
    /**
     * These ids route the modify, set-top, set-default and delete buttons to the child click listener.
     */
    init {
        addChildClickViewIds(R.id.iv_account_modify,R.id.tv_real_name_setTop,R.id.rtv_default,R.id.rtv_delete)
    }

    /**
     * The chain ends with getView, so the assignment sets isSelected on the set-top view itself,
     * reflecting whether this identity is the default.
     */
    override fun convert(holder: BaseViewHolder, item: RealNameMsgEntity) {
        holder.setText(R.id.tv_real_name, item.realName)
            .setText(R.id.tv_idCard, item.cardNumber)
            .getView<RadiusTextView>(R.id.tv_real_name_setTop)
            .isSelected = item.isDefault
    }

}
