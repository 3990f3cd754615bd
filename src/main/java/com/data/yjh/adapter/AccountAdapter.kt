/*
 * Binds each withdrawal account row. Type 2 shows a bank abbreviation and a debit card label;
 * every other type shows an Alipay label. The account number is masked by account kind, the avatar
 * is loaded into the row, and the card background is tinted from the entity's colour string.
 */
package com.data.yjh.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.RegexUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.AccountListEntity
import com.data.yjh.tools.ImageLoader

/**
 * Des:账户列表Adapter
 */
class AccountAdapter(var mContext: Context) : BaseQuickAdapter<AccountListEntity, BaseViewHolder>(R.layout.item_account_list), LoadMoreModule {

    /**
     * Registering the edit icon lets the host's child click listener tell an edit tap apart from a
     * tap on the row.
     */
    init {
        addChildClickViewIds(R.id.iv_account_modify)
    }

    override fun convert(holder: BaseViewHolder, item: AccountListEntity) {
        holder
            .setText(R.id.tv_item_allCategory_name, when (item.type) {
                2 -> item.bankAbbreviation
                else -> "支付宝"
            })
            .setText(R.id.tv_accountList_item_hint, when (item.type) {
                2 -> "储蓄卡"
                else -> "电子银行"
            })
        // Only type 1 gets Alipay masking; any other type takes the bank branch. For a bank number
        // of 4 or more characters only the last four show, e.g. "6222001234" gives "****  ****
        // ****  1234"; a shorter or empty number is shown unmasked.
        holder.setText(R.id.tv_accountList_item_num, if (item.type == 1)
           if (RegexUtils.isEmail(item.alipayAccount)){
               var s = item.alipayAccount.split("@")[0]
               if(s.length>=3){
                   s.substring(0,3)+"  ********  @  *****"
               }else{
                   s+"  ********  @  *****"
               }
           }else{
               if (RegexUtils.isMobileSimple(item.alipayAccount)){
                    // For a phone number, the first three and last two digits are kept, e.g.
                    // "13812345678" gives "138******78". An account that is neither email nor
                    // phone is shown as is.
                    item.alipayAccount.substring(0,3)+"******"+item.alipayAccount.substring(item.alipayAccount.length-2,item.alipayAccount.length)
               }else{
                   item.alipayAccount
               }
           }
        else if (!TextUtils.isEmpty(item.bankAccount) && item.bankAccount.length >= 4) "****  ****  ****  ${item.bankAccount.substring(item.bankAccount.length - 4, item.bankAccount.length)}" else item.bankAccount)
        ImageLoader.loadCardRoundImg(mContext, item.headImg, holder.getView<ImageView>(R.id.iv_accountList_item_photo))
        // The colour is parsed only when it is non-empty, contains "#" and is exactly 7
        // characters, e.g. "#FF8800"; otherwise the white resource colour is used.
        holder.getView<CardView>(R.id.cardView)
            .setCardBackgroundColor(if (!TextUtils.isEmpty(item.color) && item.color.contains("#") && item.color.length == 7) Color.parseColor(item.color) else ContextCompat.getColor(mContext, R.color.bg_color_white))
    }
}
