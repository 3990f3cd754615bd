/*
 * A goods list with two layouts. addItemType in init ties each entity's itemType to a layout, and
 * convert branches on the same value to fill that layout. Both kinds of row open the details for
 * the entity's id.
 */
package com.data.yjh.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.HomeGoodsEntity
import com.data.yjh.tools.ImageLoader
import com.data.yjh.ui.home.activity.GoodsDetailsActivity
import com.zaltatia.libs.ui.NumberUtils

/**
 * 首页商品瀑布流: typePage 1 is the "today's pick" card named after one product of the first page,
 * typePage 2 a goods row. A tap on either opens that product's details.
 */
open class NewHomeGoodsAdapter : BaseMultiItemQuickAdapter<HomeGoodsEntity.ListEntity, BaseViewHolder>(), LoadMoreModule {

    init {
        addItemType(1, R.layout.item_category_layout)
        addItemType(2, R.layout.item_home_goods_layout)
        setOnItemClickListener { _, _, position -> GoodsDetailsActivity.start(context, getItem(position).id) }
    }

    override fun convert(holder: BaseViewHolder, item: HomeGoodsEntity.ListEntity) {
        // Any itemType other than 1 is filled as a goods row. For example, itemType 1 with the
        // name Tea shows 今日推荐 on one line and Tea below it.
        if (item.itemType == 1) {
            holder.setText(R.id.tv_product_name, "今日推荐\n" + item.name)
        } else {
            ImageLoader.loadRectImg(item.pic, holder.getView(R.id.iv_product_logo))
            holder.setText(R.id.tv_goods_name, item.name)
                .setText(R.id.tv_product_price, "¥" + NumberUtils.killling(item.price))
        }
    }
}
