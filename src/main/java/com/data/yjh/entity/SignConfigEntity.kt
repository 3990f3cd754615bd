/*
 * Mutable holder of integer settings plus status and time strings, all zero or empty by default.
 */
package com.data.yjh.entity

class SignConfigEntity {

    var levelDays = 0
    var signLevel = 0
    var status: String = ""
    var signRatio = 0
    var createTime: String = ""
    var id = 0
    var giveCoupon = 0
    var modifyTime: String = ""

}
