/*
 * Fills each goods row from one HomeGoodsEntity.ListEntity on a single layout. The click listener
 * is set once in init, convert runs for every bound row, and LoadMoreModule lets the list page in
 * more goods.
 */
package com.data.yjh.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.HomeGoodsEntity
import com.data.yjh.tools.ImageLoader
import com.data.yjh.ui.home.activity.GoodsDetailsActivity
import com.zaltatia.libs.ui.NumberUtils

/**
 * 商品网格 (分类、详情推荐、收藏推荐、搜索): picture, name and price in yuan; a tap opens the goods details.
 */
class CategoryGoodsAdapter : BaseQuickAdapter<HomeGoodsEntity.ListEntity, BaseViewHolder>(R.layout.item_home_goods_layout), LoadMoreModule {

    init {
        // getItem reads the adapter's current data, so the id matches the tapped row even after
        // more pages were added.
        setOnItemClickListener { _, _, position -> GoodsDetailsActivity.start(context, getItem(position).id) }
    }

    override fun convert(holder: BaseViewHolder, item: HomeGoodsEntity.ListEntity) {
        ImageLoader.loadRectImg(item.pic, holder.getView(R.id.iv_product_logo))
        holder.setText(R.id.tv_goods_name, item.name)
            .setText(R.id.tv_product_price, "¥" + NumberUtils.killling(item.price))
    }
}
