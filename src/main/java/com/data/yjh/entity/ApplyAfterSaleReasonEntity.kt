/*
 * Holds one after-sale reason entry, with a selection flag and an icon assigned after
 * construction.
 */
package com.data.yjh.entity

class ApplyAfterSaleReasonEntity {
    var createTime: String = ""
    var id: Int = 0
    var name: String = ""
    var sort: String = ""
    var type: Int = -1
    var subname: String = ""
    var isSelect: Boolean = false
    lateinit var iconResource: Any
}
