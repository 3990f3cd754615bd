/*
 * Binds cart groups, each with a nested list of cart items driven by a fresh ShopCarItemAdapter.
 * Child clicks and long presses in a nested list are forwarded to onClick with the group position,
 * the child position, the view and that item adapter. This lets the host update the right entry.
 */
package com.data.yjh.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.ShopCarDataEntity

/**
 * @describe 购物车
 */
class ShopCarAdapter(var type: Int) :
    BaseQuickAdapter<ShopCarDataEntity.ListEntity, BaseViewHolder>(R.layout.item_shop_car_layout),
    LoadMoreModule {

    /**
     * Must be set before any child is clicked or long pressed, since both forwards dereference it
     * with !!.
     */
    var onClick: ShopCarAdapter.ItemClickListener? = null

    interface ItemClickListener {
        fun onLongClick(
            groupPosition: Int,
            childPosition: Int,
            view: View,
            adapter: ShopCarItemAdapter
        )

        fun onClick(
            groupPosition: Int,
            childPosition: Int,
            view: View,
            adapter: ShopCarItemAdapter
        )
    }

    override fun convert(helper: BaseViewHolder, item: ShopCarDataEntity.ListEntity) {
        //item
        val rvItemView = helper.getView<RecyclerView>(R.id.rv_child)
        //item的adapter
        val itemAdapter = ShopCarItemAdapter(type)
        //设置布局
        rvItemView.layoutManager = LinearLayoutManager(context)
        // A new item adapter is created on each bind, carrying this adapter's type.
        rvItemView.adapter = itemAdapter
        //填充数据
        itemAdapter.setList(item.omsCartItemList)
        //长按
        itemAdapter.setOnItemChildLongClickListener { adapter, view, position ->
            onClick!!.onLongClick(helper.layoutPosition, position, view, itemAdapter)
            // Returning false reports the long press as not consumed.
            false
        }
        itemAdapter.setOnItemChildClickListener { adapter, view, position ->
            onClick!!.onClick(helper.layoutPosition, position, view, itemAdapter)
        }
    }
}
