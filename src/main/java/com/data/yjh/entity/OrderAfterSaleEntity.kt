/*
 * Wraps a list of OrderApplySaleStatusEntity records, which is empty rather than null by default.
 */
package com.data.yjh.entity

class OrderAfterSaleEntity {
    var list: List<OrderApplySaleStatusEntity> = emptyList()
}
