package com.data.yjh.entity

class HomePlatformCostEntity {
    var orderAmount: Double = 0.toDouble()
    var consumerPhone: String = ""
    var content: String = ""
}
