/*
 * Mutable record of one collected product, plus a selection flag.
 */
package com.data.yjh.entity

class GoodsCollectEntity {

    /**
     * Starts unselected for every new instance.
     */
    var isSelect: Boolean = false//是否选中

    var createTime: String = ""
    var id: String = ""
    var memberId: String = ""
    var productId: Int = 0
    var productName: String = ""
    var productPic: String = ""
    var productPrice = 0.0
    var supportPayType: String = ""
}
