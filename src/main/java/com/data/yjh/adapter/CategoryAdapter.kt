/*
 * Renders each top-level category as a titled block that holds a 3-column grid of its children.
 * Tapping a child's picture opens the search results screen for that child's id.
 */
package com.data.yjh.adapter

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.CategoryEntity
import com.data.yjh.ui.home.activity.SearchResultActivity

/**
 * Des:分类Adapter
 */
class CategoryAdapter(var mContext: Context) : BaseQuickAdapter<CategoryEntity, BaseViewHolder>(R.layout.item_all_category_all), LoadMoreModule {
    /**
     * Each bind builds a fresh ChildCategoryAdapter and grid manager and assigns them to the
     * nested list, so a recycled row never shows an earlier category's children.
     */
    override fun convert(holder: BaseViewHolder, item: CategoryEntity) {
        holder.setText(R.id.tv_item_allCategory_name, item.name)
        var rv = holder.getView<RecyclerView>(R.id.rv_item_allCategory_all)
        var adapter = ChildCategoryAdapter().apply {
            rv.layoutManager = GridLayoutManager(this@CategoryAdapter.context, 3)
            rv.adapter = this
        }
        adapter.run {
            setList(item.childCategoryList)
            // Only the photo id is handled here. It starts SearchResultActivity with an empty
            // first argument and the child id as a string. Taps on the "more" icon register a
            // click but do nothing here.
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.iv_item_allCategory_photo -> {
                        SearchResultActivity.start(mContext, "", getItem(position).id.toString())
                    }
                }
            }
        }
    }
}
