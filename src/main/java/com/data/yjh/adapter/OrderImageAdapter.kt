/*
 * Fills item_pingzheng cells for picked images. The camera icon changes with the item's type, and
 * the image and its delete button are shown only when a media item is attached. Start, delete and
 * image taps are registered as child clicks for the host to handle, so the adapter only reflects
 * the list state it is given.
 */
package com.data.yjh.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.OrderImageEntity
import com.data.yjh.tools.ImageLoader

class OrderImageAdapter :
    BaseQuickAdapter<OrderImageEntity, BaseViewHolder>(R.layout.item_pingzheng) {
    init {
        addChildClickViewIds(R.id.iv_item_start, R.id.iv_delete, R.id.iv_adapter_img)
    }

    override fun convert(helper: BaseViewHolder, item: OrderImageEntity) {
        // KEY_ORDER_IMAGE items load the compressed path once the media reports isCompressed; the
        // other type always loads the original path.
        if (item.type == OrderImageEntity.KEY_ORDER_IMAGE) {
            helper.setImageResource(R.id.iv_start_camera, R.mipmap.ico_start_a)
            if (item.localMedia != null) {
                helper.setGone(R.id.iv_adapter_img, false)
                helper.setGone(R.id.iv_delete, false)
                ImageLoader.loadGraidRectImg(
                    if (item.localMedia!!.isCompressed) item.localMedia!!.compressPath else item.localMedia!!.path,
                    helper.getView<ImageView>(R.id.iv_adapter_img)
                )
            } else {
                // Resource 0 clears the previous drawable so a recycled cell without media does
                // not keep another item's image.
                helper.setImageResource(R.id.iv_adapter_img, 0)
                helper.setGone(R.id.iv_adapter_img, true)
                helper.setGone(R.id.iv_delete, true)
            }
        } else {
            helper.setImageResource(R.id.iv_start_camera, R.mipmap.ico_start_b)
            if (item.localMedia != null) {
                ImageLoader.loadGraidRectImg(
                    item.localMedia!!.path,
                    helper.getView<ImageView>(R.id.iv_adapter_img)
                )
                helper.setGone(R.id.iv_adapter_img, false)
                helper.setGone(R.id.iv_delete, false)
            } else {
                helper.setImageResource(R.id.iv_adapter_img, 0)
                helper.setGone(R.id.iv_adapter_img, true)
                helper.setGone(R.id.iv_delete, true)
            }
        }


    }
}
