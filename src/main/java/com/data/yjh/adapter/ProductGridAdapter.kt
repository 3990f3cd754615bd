/*
 * Goods rows for a home area, built from HomeAreaDataEntity.SmsHomeNewProductListBean on the same
 * row layout as the goods grid. The class is open so that HomeProductAdapter can reuse it
 * unchanged.
 */
package com.data.yjh.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.HomeAreaDataEntity
import com.data.yjh.tools.ImageLoader
import com.data.yjh.ui.home.activity.GoodsDetailsActivity
import com.zaltatia.libs.ui.NumberUtils

/**
 * The goods of a home area (picture, name, price); a tap opens the product's details.
 */
open class ProductGridAdapter : BaseQuickAdapter<HomeAreaDataEntity.SmsHomeNewProductListBean, BaseViewHolder>(R.layout.item_home_goods_layout) {

    init {
        // This bean's key is productId, so that is the value that opens the details.
        setOnItemClickListener { _, _, position -> GoodsDetailsActivity.start(context, getItem(position).productId) }
    }

    override fun convert(holder: BaseViewHolder, item: HomeAreaDataEntity.SmsHomeNewProductListBean) {
        ImageLoader.loadRectImg(item.productImg, holder.getView(R.id.iv_product_logo))
        // Every field is set on each bind because rows are recycled.
        holder.setText(R.id.tv_goods_name, item.productName)
            .setText(R.id.tv_product_price, "¥" + NumberUtils.killling(item.productPrice))
    }
}
