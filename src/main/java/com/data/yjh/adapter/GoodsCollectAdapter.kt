/*
 * Binds favourited goods with image, name and price, plus a checkbox whose visibility depends on
 * type. Taps on the checkbox go to the host through the child-click listener.
 */
package com.data.yjh.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.GoodsCollectEntity
import com.data.yjh.tools.ImageLoader
import com.zaltatia.libs.baselib.widget.view.RadiusTextView
import com.zaltatia.libs.ui.NumberUtils

/**
 * @describe 商品收藏列表
 */
class GoodsCollectAdapter(mContext: Context) :
    BaseQuickAdapter<GoodsCollectEntity,
            BaseViewHolder>(R.layout.item_home_collect_layout), LoadMoreModule {

    /**
     * With type 1, the default, the checkbox is hidden, and any other value shows it for
     * multi-select.
     */
    var type = 1

    lateinit var mContext: Context

    /**
     * init copies the constructor's context into mContext, so the lateinit field is set before any
     * bind.
     */
    init {
        this.mContext = mContext
        addChildClickViewIds(R.id.rb_select_all)
    }

    override fun convert(helper: BaseViewHolder, item: GoodsCollectEntity) {
        ImageLoader.loadRectImg(item.productPic, helper.getView(R.id.iv_product_logo))
        // A supportPayType of "DRIB" shows price times 100 in 油滴, so 2.0 becomes 200. Any other
        // value shows "¥ " followed by doubleString of the price.
        helper
            .setText(
                R.id.tv_product_name,
                item.productName
            )
            .setText(
                R.id.tv_collect_product_price,
                if ("DRIB" == item.supportPayType) "${NumberUtils.killling(item.productPrice * 100)}油滴" else "¥ ${NumberUtils.doubleString(
                    item.productPrice
                )}"
            )
        //多选框
        helper.setGone(R.id.rb_select_all, type == 1).getView<RadiusTextView>(R.id.rb_select_all)
            .isSelected = item.isSelect
    }

}
