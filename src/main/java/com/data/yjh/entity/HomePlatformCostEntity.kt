/*
 * Holds an order amount with consumer phone and content text.
 */
package com.data.yjh.entity

class HomePlatformCostEntity {
    var orderAmount: Double = 0.0
    var consumerPhone: String = ""
    var content: String = ""
}
