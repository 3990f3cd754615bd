/*
 * Groups order and payment fields. The class and its nested bean implement Serializable, so both
 * can be stored or passed whole. Four slots reuse the bean's shape, while aliPayDto and payDto
 * stay plain strings.
 */
package com.data.yjh.entity

import java.io.Serializable

class OrderMsgEntity : Serializable {
    var order: OrderInfoBean? = null
    var sumTwoMoney = 0.0
    var payNo: String = ""
    var weixinPayDto: OrderInfoBean? = null
    var aliPayDto: String = ""
    var memberOrder: OrderInfoBean? = null
    var wxPay: OrderInfoBean? = null
    var payDto: String = ""
    var ids: List<Int>? = null
    var orderMoney: Int = 0

    class OrderInfoBean : Serializable {
        /**
         * Strings default to empty, so an unset value reads blank rather than null.
         */
        var payAmount = 0.0
        var paySign: String = ""
        var prepayid: String = ""
        var partnerid: String = ""
        var paymentNo: String = ""
        var nonceStr: String = ""
        var timestamp: String = ""
        var orderNo: String = ""
        var appId: String = ""
    }
}
