/*
 * Binds the product rows of an order confirmation, choosing the price format by the constructor's
 * type: 0 gives a ¥ amount, 1 gives the amount in 油滴, and any other value gives a bare number.
 * Name, quantity as "x" plus quantity, and the joined spec fields fill the rest of the row.
 */
package com.data.yjh.adapter

import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.ConfimOrderEntity
import com.data.yjh.tools.ImageLoader
import com.zaltatia.libs.ui.NumberUtils

class ConfirmOrderProductAdapter(var type:Int) :
    BaseQuickAdapter<ConfimOrderEntity.ProductCountEntity, BaseViewHolder>(R.layout.item_product_layout) {

    override fun convert(helper: BaseViewHolder, item: ConfimOrderEntity.ProductCountEntity) {
        ImageLoader.loadRectImg(item.pic,helper.getView(R.id.iv_product_logo))
        // The spec text joins sp1 to sp5 in that order with no separator between them.
        helper.setText(
            R.id.tv_goods_price,
            when(type){
                0->{
                    "¥"+NumberUtils.killling(item.price)
                }
                1->{
                    // Type 1 scales price by 100, so 1.5 becomes 150 before formatting. The 12 dp
                    // size applies only to the "油滴" suffix, because SpanUtils styles the last
                    // segment appended.
                    SpanUtils()
                        .append(NumberUtils.killling(NumberUtils.doubleToDouble(item.price * 100)))
                        .append("油滴")
                        .setFontSize(12,true)
                        .create()
                }
                else->{
                    SpanUtils()
                        .append(NumberUtils.killling(NumberUtils.doubleToDouble(item.price)))
                        .append(" ")
                        .setFontSize(12,true)
                        .create()
                }
            }

        )
            .setText(R.id.tv_goods_name,item.name)
            .setText(R.id.tv_number,"x"+item.quantity)
            .setText(R.id.tv_spec,item.sp1+item.sp2+item.sp3+item.sp4+item.sp5 )
        // Only type 2 adds the right arrow drawable after the price.
        if (type==2){
            helper.getView<TextView>(R.id.tv_goods_price).setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.icon_right,0)
        }
    }
}
