/*
 * Shows home categories as cards with a name and a round-cornered image, loaded through
 * ImageLoader with the adapter's context. LoadMoreModule supports paged loading.
 */
package com.data.yjh.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.HomeCategoryEntity
import com.data.yjh.tools.ImageLoader

class HomeCategoryAdapter :
    BaseQuickAdapter<HomeCategoryEntity, BaseViewHolder>(R.layout.item_collect_product_layout),
    LoadMoreModule {

    override fun convert(helper: BaseViewHolder,item: HomeCategoryEntity) {
        helper.setText(R.id.tv_product_name, item.name)
        ImageLoader.loadCardRoundImg(context, item.pic, helper.getView(R.id.iv_product_logo))
    }
}
