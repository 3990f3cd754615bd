/*
 * Mutable record of name, phone and card fields; unset numbers read zero and unset strings read
 * empty.
 */
package com.data.yjh.entity

class RealNameMsgEntity {
    var realName: String = ""
    var id = 0
    var isDefault = false
    var umsId = 0
    var realPhone: String = ""
    var cardNumber: String = ""
    var createTime: String = ""
}
