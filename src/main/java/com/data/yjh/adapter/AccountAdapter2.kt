/*
 * Binds payout account rows. Each AccountListEntity's type picks the label text and where the logo
 * comes from. The row's selection flag then drives the label's selected state, and taps on the
 * label reach the host's child-click listener, which is registered in init.
 */
package com.data.yjh.adapter

import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.AccountListEntity
import com.data.yjh.tools.ImageLoader
import com.zaltatia.libs.baselib.widget.view.RadiusTextView

class AccountAdapter2 :
    BaseQuickAdapter<AccountListEntity, BaseViewHolder>(R.layout.item_accout_layout) {

    init {
        // Registering tv_account_desc lets the host handle a tap on the label through its
        // item-child click listener, for example to change which account is selected.
        addChildClickViewIds(R.id.tv_account_desc)
    }

    override fun convert(
        helper: BaseViewHolder,
        item: AccountListEntity
    ) {
        when {
            // Types -1 and -2 show a local drawable, so iconResource must hold an Int resource id
            // here or the cast throws. Any type other than -2, -1, 1 or 2 sets neither text nor
            // image, only the selected state below.
            item.type == -1 || item.type == -2 -> {
                helper.setText(R.id.tv_account_desc, SpanUtils().append(item.name).setFontSize(12, true).create())
                helper.setImageResource(R.id.iv_account_logo, item.iconResource as Int)
            }
            item.type == 1 -> {
                ImageLoader.loadRectImg(item.headImg,helper.getView(R.id.iv_account_logo))
                helper.setText(R.id.tv_account_desc,SpanUtils().append("支付宝账号").append("(${item.alipayAccount})").setFontSize(12,true).create() )
            }
            item.type == 2 -> {
                // Only the last four characters of bankAccount are shown, so 12345678 shows
                // (尾号5678); a shorter account shows whole.
                helper.setText(R.id.tv_account_desc,SpanUtils().append(item.bankAbbreviation).append("(尾号${item.bankAccount.takeLast(4) })").setFontSize(12,true).create() )
                ImageLoader.loadRectImg(item.headImg, helper.getView(R.id.iv_account_logo))
            }
        }

        // isSelected is set on every bind, so a recycled row shows this item's isSelect rather
        // than the previous item's.
        helper.getView<RadiusTextView>(R.id.tv_account_desc).isSelected = item.isSelect

    }
}
