/*
 * Draws a logistics timeline. Each row's position decides which connector lines show and whether
 * its dot is enabled, and the description and a formatted time are then filled in.
 */
package com.data.yjh.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.LogisticsMsgEntity
import com.zaltatia.libs.ui.DateUtils

/**
 * @Describe 物流轨迹
 */
class LogisticsMsgAdapter :
    BaseQuickAdapter<LogisticsMsgEntity.LogisticsContentEntity.LogisticsMsgListEntity, BaseViewHolder>(
        R.layout.item_logistics_msg_layout
    ),
    LoadMoreModule {

    override fun convert(
        helper: BaseViewHolder,
        item: LogisticsMsgEntity.LogisticsContentEntity.LogisticsMsgListEntity
    ) {
        // Cases are checked in order, so a one-item list takes the position-0 branch. In a list of
        // three, row 0 shows only its bottom line with an enabled dot, row 1 shows only its top
        // line, and row 2 shows neither line.
        when (helper.layoutPosition) {
            0 -> {
                helper.setVisible(R.id.v_line_top, false)
                helper.setVisible(R.id.v_line_bottom, true)
                helper.getView<View>(R.id.v_oval).isEnabled = true
            }
            data.size - 1 -> {
                helper.setVisible(R.id.v_line_top, false)
                helper.setVisible(R.id.v_line_bottom, false)
                helper.getView<View>(R.id.v_oval).isEnabled = false
            }
            else -> {
                helper.getView<View>(R.id.v_oval).isEnabled = false
                helper.setVisible(R.id.v_line_top, true)
                helper.setVisible(R.id.v_line_bottom, false)
            }
        }

        // time is taken as seconds and scaled by 1000 before formatting, so 1500000000 is passed
        // as 1500000000000; a time that is no whole number is shown as it came.
        helper.setText(R.id.tv_logistic_content, item.desc)
            .setText(
                R.id.tv_logistic_state,
                item.time.toLongOrNull()?.let { DateUtils.timeStampToDate(it * 1000) } ?: item.time
            )
    }
}
