/*
 * Plain mutable holder for one after-sale request, with order, product and return amounts,
 * handling and receiving details and an optional nested company address. Fields start at null, 0
 * or 0.0, except phone and name, which start as empty strings, so unset values must be checked in
 * both forms.
 */
package com.data.yjh.entity

class OrderApplySaleStatusEntity {
    var area: String? = null
    var city: String? = null
    /**
     * Holds the nested address object; nothing here keeps it in step with companyAddressId.
     */
    var companyAddress: CompanyAddressEntity? = null
    var companyAddressId: Int = 0
    var createTime: String? = null
    var description: String? = null
    var handleMan: String? = null
    var handleNote: String? = null
    var handleTime: String? = null
    var id: Int = 0
    var manufacturerCode: String? = null
    var memberId: Int = 0
    var memberUsername: String? = null
    var orderId: Int = 0
    var orderItemId: Int = 0
    var orderSn: String? = null
    var payType: String? = null
    var productAttr: String? = null
    var productBrand: String? = null
    var productCount: Int = 0
    var productId: Int = 0
    var productName: String? = null
    var productPic: String? = null
    var productPrice: Double = 0.0
    var productRealPrice: Double = 0.0
    var proofPics: String? = null
    var province: String? = null
    var reason: String? = null
    var receiveAddress: String? = null
    var receiveMan: String? = null
    var receiveNote: String? = null
    var receiveTime: String? = null
    var refundTime: String? = null
    var returnAmount: Double = 0.0
    var returnName: String? = null
    var returnPhone: String? = null
    var status: Int = 0
    /**
     * The type is inferred as non-null String from the empty default, unlike the nullable strings
     * above.
     */
    var phone = ""
    var name = ""

    /**
     * A nested class, not an inner one, so it can be built without an OrderApplySaleStatusEntity
     * instance.
     */
    class CompanyAddressEntity {
        var id: Int = 0
        var addressName: String = ""
        var city: String = ""
        var detailAddress: String = ""
        var name: String = ""
        var phone: String = ""
        var province: String = ""
        var receiveStatus: Int = 0
        var region: String = ""
        var sendStatus: Int = 0
        var shopId: Int = 0
    }
}
