/*
 * Lists categories by name only, and LoadMoreModule lets the host append further pages at the end
 * of the list.
 */
package com.data.yjh.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.CategoryEntity

/**
 * 分类列表
 */
class CategoryAdapter2 : BaseQuickAdapter<CategoryEntity, BaseViewHolder>(R.layout.item_category_layout),
    LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: CategoryEntity) {
        helper.setText(R.id.tv_product_name, item.name)
    }

}
