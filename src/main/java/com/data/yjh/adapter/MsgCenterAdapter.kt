/*
 * Binds message-center records to adapter_msg_center rows in a paged list: msgType picks one of
 * three icons, and the title, creation time and content are written as text. The Context given to
 * the constructor is stored in mContext by init, so the lateinit field is set before any row is
 * bound.
 */
package com.data.yjh.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.MsgCenterEntity

class MsgCenterAdapter(mContext: Context) : BaseQuickAdapter<MsgCenterEntity.OmsMsgRecordBean, BaseViewHolder>(R.layout.adapter_msg_center), LoadMoreModule {
    lateinit var mContext: Context

    init {
        this.mContext = mContext
    }

    override fun convert(holder: BaseViewHolder, item: MsgCenterEntity.OmsMsgRecordBean) {
        // Any msgType other than these three clears the icon, so a recycled row keeps none of its
        // last message's.
        when (item.msgType) {
            "oms_system" -> {
                holder.setImageResource(R.id.iconImg, R.mipmap.ic_msg_golegg_1)
            }
            "activity" -> {
                holder.setImageResource(R.id.iconImg, R.mipmap.ic_msg_golegg_4)
            }
            "commission" -> {
                holder.setImageResource(R.id.iconImg, R.mipmap.ic_msg_golegg_3)
            }
            else -> holder.setImageDrawable(R.id.iconImg, null)
        }
        // The text fields are written on every bind, after the icon, so no value from a recycled
        // row survives.
        holder.setText(R.id.titleTv, item.msgTitle)
                .setText(R.id.timeTv, item.createTime)
                .setText(R.id.contentTv, item.msgContent)
    }
}
