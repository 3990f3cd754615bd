/*
 * Holds amount and actualAmount as doubles, plus status and creation-time strings.
 */
package com.data.yjh.entity

class RechargeRecordEntity {
    var status: String = ""
    var actualAmount = 0.0
    var amount = 0.0
    var createTime: String = ""
}
