/*
 * Describes one page of orders, with paging counters and a nullable list of order entries. Each
 * entry holds its amounts, receiver, delivery and payment data plus its own nullable list of
 * items. Only the entry and item classes implement Serializable, so they can be passed on their
 * own, while the page wrapper cannot.
 */
package com.data.yjh.entity

class OrderEntity {
    var pageNum: Int = 0
    var pageSize: Int = 0
    var totalPage: Int = 0
    var total: Int = 0
    /**
     * Null and empty are distinct states, so callers reading entries must handle both.
     */
    var list: List<ListEntity>? = null

    class ListEntity : java.io.Serializable {
        var id: Int = 0
        var memberId: Int = 0
        var orderSn: String = ""
        var createTime: String = ""
        var memberUsername: String = ""
        var totalAmount: Double = 0.0
        var payAmount: Double = 0.0
        var freightAmount: Double = 0.0
        var integrationAmount: Double = 0.0
        var couponAmount: Double = 0.0
        var payType: String = ""
        var sourceType: Int = 0
        var status: Int = 0
        var orderType: Int = 0
        var deliveryCompany: String = ""
        var deliverySn: String = ""
        var rebateDrib: Int = 0
        var integration: Int = 0
        var growth: Int = 0
        var deleteStatus: Int = 0
        var receiverName: String = ""
        var receiverPhone: String = ""
        var provinceCode: String = ""
        var cityCode: String = ""
        var regionCode: String = ""
        var receiverProvince: String = ""
        var receiverCity: String = ""
        var receiverRegion: String = ""
        var receiverDetailAddress: String = ""
        var note: String = ""
        var manufacturerCodes: String = ""
        var deliveryTime: String = ""
        var receiveTime: String = ""
        var modifyTime: String = ""
        var type: String = ""
        var channelName: String = ""
        var profitAmount: Double = 0.0

        var channeId: Int = 0
        /**
         * A mutable flag that starts false on every new entry.
         */
        var orderSelect: Boolean = false
        var paymentNo: String = ""
        var paymentTime: String = ""
        var guotongOrderId: String = ""

        var orderItemList: MutableList<OrderItemListEntity>? = null

        /**
         * Being inner, each item keeps a hidden reference to its owning ListEntity and can only be
         * built through one, for example order.OrderItemListEntity().
         */
        inner class OrderItemListEntity : java.io.Serializable {
            var id: Int = 0
            var productId: Int = 0
            var productPrice: Double = 0.0
            var productQuantity: Int = 0
            var productSkuId: Int = 0
            var productSkuCode: String = ""
            var productPic: String = ""
            var productName: String = ""
            var productAttr: String = ""
        }
    }
}
