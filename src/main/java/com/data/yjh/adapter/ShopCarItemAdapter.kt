/*
 * Binds one cart item: image, name, spec, quantity and price, with the price shown in ¥ when type
 * is 1 and in 油滴 otherwise. isInvalid picks among three looks. A value of 0 is a normal selectable
 * item, while 1 and any other value hide the price and quantity and disable selection, each
 * showing its own set of tip, logo and action views. Taps on the registered child views go to the
 * host.
 */
package com.data.yjh.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.ShopCarDataEntity
import com.data.yjh.tools.ImageLoader
import com.zaltatia.libs.baselib.widget.view.RadiusTextView
import com.zaltatia.libs.ui.NumberUtils

/**
 * @describe 购物车Item
 */
class ShopCarItemAdapter(var type: Int) :
    BaseQuickAdapter<ShopCarDataEntity.ListEntity.OmsCartItemListEntity, BaseViewHolder>(R.layout.item_shop_car_item_layout),
    LoadMoreModule {

    init {
        // These ids reach the host's child-click listener, which ShopCarAdapter forwards along
        // with the group position.
        addChildClickViewIds(
            R.id.rb_select_all,
            R.id.tv_spec,
            R.id.tv_join_pengyou,
            R.id.iv_minus_num,
            R.id.iv_add_num,
            R.id.iv_goods_delete,
            R.id.tv_goods_delete,
            R.id.iv_product_logo
        )
        // Only the product image reports long presses.
        addChildLongClickViewIds(R.id.iv_product_logo)
    }

    override fun convert(
        helper: BaseViewHolder,
        item: ShopCarDataEntity.ListEntity.OmsCartItemListEntity
    ) {
        // In the chain below, type 1 shows "¥" and doubleString of the price. Otherwise the symbol
        // is empty and price times 100 is shown in 油滴, so 3.5 shows as 350 before formatting.
        ImageLoader.loadRectImg(item.productPic, helper.getView(R.id.iv_product_logo))
        // With isInvalid 0, the row keeps the price, quantity and security logo and hides every
        // invalid view. With 1, it hides those, shows the invalid logo and the delete text, and
        // keeps the checkbox in place but inactive. With any other value, the checkbox is
        // invisible but still takes space, and the invalid tip, invalid state and tv_join_pengyou
        // are shown.
        helper.setText(R.id.tv_goods_name, item.productName)
            .setText(R.id.tv_spec, item.productAttr)
            .setText(R.id.tv_num, item.quantity.toString())
            .setText(R.id.tv_unit_money_symbol, if (type == 1) "¥" else "")
            .setText(
                R.id.tv_goods_price,
                if (type == 1) NumberUtils.doubleString(item.price)
                else "${NumberUtils.killling(NumberUtils.doubleToDouble(item.price * 100))}油滴"
            )
            //是否能选中
            .setVisible(
                R.id.rb_select_all,
                item.isInvalid == 0 || item.isInvalid == 1
            )
            //购物车商品是否是无效商品
            .setGone(R.id.tv_invalid_tip, item.isInvalid == 0 || item.isInvalid == 1)
            .setGone(R.id.iv_security_logo, item.isInvalid != 0)
            .setGone(R.id.tv_unit_money_symbol, item.isInvalid != 0)
            .setGone(R.id.tv_goods_price, item.isInvalid != 0)
            .setGone(R.id.ll_goods_num, item.isInvalid != 0)
            .setGone(R.id.tv_invalid_state, item.isInvalid == 0 || item.isInvalid == 1)
            .setGone(R.id.iv_invalid_logo, item.isInvalid == 0 || item.isInvalid != 1)
            .setGone(R.id.tv_goods_delete, item.isInvalid == 0 || item.isInvalid != 1)
            .setGone(R.id.tv_join_pengyou, item.isInvalid == 0 || item.isInvalid == 1)

        //选中
        helper.getView<RadiusTextView>(R.id.rb_select_all).isEnabled = item.isInvalid == 0
        // Only an isInvalid of 0 enables the checkbox and shows isSelect. Any other value forces
        // it unselected, and the name is greyed with color_999999.
        helper.getView<RadiusTextView>(R.id.rb_select_all).isSelected = if (item.isInvalid == 0) item.isSelect else false
        //文字
        helper.setTextColor(
            R.id.tv_goods_name, ContextCompat.getColor(
                context, if (item.isInvalid == 0) R.color.color_595959 else R.color.color_999999
            )
        )
    }
}
