/*
 * Binds after-sale request records into rows with a product image, name, attributes, a price split
 * into integer and fraction parts, and a status label with a matching description. Taps on the
 * goods block and the logistics button are registered as child clicks, so the hosting screen's
 * child click listener handles them rather than this adapter.
 */
package com.data.yjh.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.OrderApplySaleStatusEntity
import com.data.yjh.tools.ImageLoader
import com.zaltatia.libs.ui.NumberUtils

class OrderApplySaleStatusAdapter() :
    BaseQuickAdapter<OrderApplySaleStatusEntity, BaseViewHolder>(R.layout.item_order_apply_sale_status),
    LoadMoreModule {
    init {
        addChildClickViewIds(R.id.ll_goods, R.id.rtv_check_order_logistics)
    }
    override fun convert(holder: BaseViewHolder, item: OrderApplySaleStatusEntity) {
        ImageLoader.loadRectImg(item.productPic, holder.getView<ImageView>(R.id.iv_adapter_img))
        holder.setText(R.id.tv_title, item.productName)
            .setText(R.id.tv_desc,  item.productAttr)

        // The formatted price is split on the dot so the two parts can be styled apart; if
        // doubleString returns "12.50", the views show "12" and ".50".
        val price = NumberUtils.doubleString(
            item.productPrice
        ).split(".")
        holder.setText(R.id.tv_price_x, price[0]).setText(R.id.tv_amount_y, "." + price[1])
        // Codes 0, 1, 2, 3 and 5 have text; any other code, 4 included, sets neither view.
        when (item.status) {
            0 -> {
                holder.setText(R.id.tv_status, "待处理").setText(R.id.tv_describe,"您已成功发起申请   等待后台审核通过")
            }
            1 -> {
                holder.setText(R.id.tv_status, "退货中").setText(R.id.tv_describe,"填写退货信息  邮寄商品")
            }
            2 -> {
                holder.setText(R.id.tv_status, "已完成").setText(R.id.tv_describe,"服务已完成，感谢您的支持")
            }
            3 -> {
                holder.setText(R.id.tv_status, "已拒绝").setText(R.id.tv_describe,"审核拒绝")
            }
            5->{
                holder.setText(R.id.tv_status, "退款中").setText(R.id.tv_describe,"等待商家确认收货")
            }
            else -> {

            }
        }
    }
}
