/*
 * Describes one recharge order: the amount paid, the reward, its status, the payment type, the
 * order number, and its times held as text.
 */
package com.data.yjh.entity

class OilOrderEntity {
    var id = 0

    //充值金额
    var payMoney = 0.0

    //积分奖励
    var giveDrib = 0

    var orderStatus: String = ""

    var returnSuccessTime: String = ""

    //订单支付方式
    var payType: String = ""

    //订单编号
    var orderNo: String = ""

    //创建时间
    var createTime: String = ""

    //支付时间
    var paymentTime: String = ""
}
