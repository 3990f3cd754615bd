/*
 * Binds AccountListEntity rows to adapter_account_list in a paged list (LoadMoreModule), loading
 * each avatar through ImageLoader and writing nickname, invite time and a member-level label. The
 * constructor's type decides whether each row's invite count is shown.
 */
package com.data.yjh.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.AccountListEntity
import com.data.yjh.tools.ImageLoader

class AccountListAdapter(var type: Int) : BaseQuickAdapter<AccountListEntity, BaseViewHolder>(R.layout.adapter_account_list), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: AccountListEntity) {
        ImageLoader.loadRectImg(item.headImg, holder.getView<ImageView>(R.id.headerImg))
        // Only type 2 shows the count. Visibility is set in both branches because holders are
        // reused, so a row bound earlier keeps no stale state.
        if (type == 2) {
            holder.setGone(R.id.inviteNumTv, false)
            holder.setText(R.id.inviteNumTv, "ta的邀请人数:${item.inviteNum}")
        } else {
            holder.setGone(R.id.inviteNumTv, true)
        }
        holder.setText(R.id.phoneTv, item.nickName)
                .setText(R.id.inviteTimeTv, "邀请时间：${item.inviteTime}")
                .setText(R.id.levelTv, "油友等级：${when (item.memberLevel) {
                    0 -> "大众"
                    1 -> "SMART"
                    2 -> "白银"
                    3 -> "黄金"
                    else -> {
                        "PLUS"
                    }
                }}")
    }
}
