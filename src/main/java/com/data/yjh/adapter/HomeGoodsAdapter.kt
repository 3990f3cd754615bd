/*
 * Binds home page goods with image, name and a price in 油滴. The price is multiplied by 100, so
 * 0.99 becomes 99, and is then passed through NumberUtils.doubleToDouble and killling.
 */
package com.data.yjh.adapter

import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.HomeGoodsEntity
import com.data.yjh.tools.ImageLoader
import com.zaltatia.libs.ui.NumberUtils

/**
 *
 * @describe 首页商品adapter
 */

class HomeGoodsAdapter : BaseQuickAdapter<HomeGoodsEntity.ListEntity, BaseViewHolder>(R.layout.item_home_goods_layout), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: HomeGoodsEntity.ListEntity) {
        ImageLoader.loadRectImg(item.pic, holder.getView(R.id.iv_product_logo))
        // The colour color_FF6F00 and the 12 dp size are set after the "油滴" append, so SpanUtils
        // applies them to that suffix only, not to the number.
        holder
            .setText(R.id.tv_goods_name, item.name)
            .setText(
                R.id.tv_product_price,
                SpanUtils()
                    .append(NumberUtils.killling(NumberUtils.doubleToDouble(item.price * 100)))
                    .append("油滴")
                    .setForegroundColor(ContextCompat.getColor(context, R.color.color_FF6F00))
                    .setFontSize(12, true)
                    .create()
            )
    }
}
