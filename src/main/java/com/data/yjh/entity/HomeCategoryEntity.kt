/*
 * Open category item whose constructor supplies name and imgRes, while the other fields default to
 * empty or zero.
 */
package com.data.yjh.entity

open class HomeCategoryEntity(name: String, imgRes: Any) {

    var name: String = name
    var pic: String = ""
    var productCategoryId: Int = 0
    var url: String = ""
    var urlType: Int = 0

    var imgRes: Any? = imgRes
}
