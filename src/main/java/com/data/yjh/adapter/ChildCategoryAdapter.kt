/*
 * Binds one child category cell inside a category grid. A cell whose categoryType is
 * "Android_More" shows the "more" layout. Every other cell loads its icon into the picture view.
 */
package com.data.yjh.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.CategoryEntity
import com.data.yjh.tools.ImageLoader

/**
 * Des:分类子列表
 */
class ChildCategoryAdapter : BaseQuickAdapter<CategoryEntity.ChildCategoryListEntity, BaseViewHolder>(R.layout.item_all_category), LoadMoreModule {
    /**
     * Both the "more" icon and the picture are registered, so either one reaches the child click
     * listener the parent sets.
     */
    init {
        addChildClickViewIds(R.id.iv_item_allCategory_more, R.id.iv_item_allCategory_photo)
    }

    override fun convert(holder: BaseViewHolder, item: CategoryEntity.ChildCategoryListEntity) {
        holder.setText(R.id.tv_item_allCategory_name, item.name)
        // Both branches set both visibilities. Holders are reused, so a cell that earlier showed
        // one state must have the other state reset.
        if (item.categoryType != "Android_More") {
            ImageLoader.loadRectImg(item.icon, holder.getView<ImageView>(R.id.iv_item_allCategory_photo))
            holder.setGone(R.id.layout_item_allCategory_more, true)
            holder.setGone(R.id.iv_item_allCategory_photo, false)
        } else {
            holder.setGone(R.id.layout_item_allCategory_more, false)
            holder.setGone(R.id.iv_item_allCategory_photo, true)
        }
    }


}
