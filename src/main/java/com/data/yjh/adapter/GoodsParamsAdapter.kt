/*
 * Shows goods parameters as title and value rows, each taken from a ParamsEntity's name and value.
 */
package com.data.yjh.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.GoodsDetailsEntity

class GoodsParamsAdapter : BaseQuickAdapter<GoodsDetailsEntity.ParamsEntity, BaseViewHolder>(R.layout.item_goods_params_layout) {

    override fun convert(helper: BaseViewHolder, item: GoodsDetailsEntity.ParamsEntity) {
        helper.setText(R.id.tv_params_title,item.name)
            .setText(R.id.tv_params_desc,item.value)
    }
}
