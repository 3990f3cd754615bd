/*
 * Lists provinces. Tapping a name posts the ProvinceBean on EventBus under the "CHOOSE_LOCATION"
 * tag and then finishes the hosting activity, so a subscriber on that tag receives the choice.
 */
package com.data.yjh.adapter

import android.app.Activity
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.ProvinceBean
import com.jakewharton.rxbinding4.view.clicks
import org.simple.eventbus.EventBus
import java.util.concurrent.TimeUnit

class ProvinceAdapter2(var mContext: Activity) :
    BaseQuickAdapter<ProvinceBean, BaseViewHolder>(R.layout.item_province_layout), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: ProvinceBean) {

        helper.setText(
            R.id.tv_province_name,
            item.name
        )

        // throttleFirst keeps only the first tap in each one-second window, so a double tap posts
        // the item once.
        helper.getView<View>(R.id.tv_province_name).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                EventBus.getDefault().post(item, "CHOOSE_LOCATION")
                mContext.finish()
            }
    }

}
