/*
 * Binds each AddressEntity into an item_address row. The row shows the recipient name, the phone,
 * a one-line address and the first character of the name as an avatar letter. When defaultStatus
 * is 1, the address is preceded by a highlighted default tag. The edit area of each row opens
 * AddAddressActivity for that entry, so the adapter keeps a Context that can start an activity,
 * stored from the constructor before any row binds.
 */
package com.data.yjh.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.AddressEntity
import com.data.yjh.ui.mine.address.AddAddressActivity
import com.zaltatia.libs.baselib.widget.title.TitleBarView
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit

class AddressAdapter(mContext: Context) :
    BaseQuickAdapter<AddressEntity, BaseViewHolder>(R.layout.item_address), LoadMoreModule {

    /**
     * Used only by the edit click to start an activity; init assigns it from the constructor
     * argument, so it is set before convert runs.
     */
    lateinit var mContext: Context

    init {
        this.mContext = mContext
    }

    override fun convert(holder: BaseViewHolder, item: AddressEntity) {
        val tvName = holder.getView<TextView>(R.id.tv_address_rec_name)
        val tvPhone = holder.getView<TextView>(R.id.tv_address)
        //设置name的宽度为全屏宽度-190dp为另外控件的宽度和，这样中间的剩余宽度都能显示姓名
        tvName.maxWidth = ScreenUtils.getScreenWidth() - TitleBarView.dip2px(190f)
        tvName.text = item.name
        // One line with an END ellipsis keeps a long name inside the max width computed above
        // instead of wrapping.
        tvName.maxLines = 1
        tvName.ellipsize = TextUtils.TruncateAt.END
        holder.setText(R.id.tv_address_rec_phone, item.phoneNumber)
        // Only defaultStatus 1 gets the tag. SpanUtils applies the white text, yellow background
        // and 11sp size to the " 默认 " segment just appended, and the address after it stays plain,
        // with a leading space to separate it.
        val spanUtils = if (1 == item.defaultStatus) {
            SpanUtils().append(" 默认 ").setForegroundColor(Color.WHITE)
                .setBackgroundColor(
                    Color.parseColor("#FFC61A")
                )
                .setFontSize(11, true)
                .append(" " + item.province + item.city + item.region + item.detailAddress)
        } else {
            SpanUtils().append(item.province + item.city + item.region + item.detailAddress)
        }
        tvPhone.text = spanUtils.create()
        // Guarded because first() throws on an empty string; a name such as "Li" puts "L" in
        // tvCharacter.
        if (!TextUtils.isEmpty(item.name)) {
            holder.setText(R.id.tvCharacter, item.name.first().toString())
        }
        // Clicks are throttled to the first one in each second, so a double tap opens the edit
        // screen once.
        holder.getView<View>(R.id.rl_address_edit)
            .clicks().throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                AddAddressActivity.start(mContext, 2, item)
            }
    }
}
