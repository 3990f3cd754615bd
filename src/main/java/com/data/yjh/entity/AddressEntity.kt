/*
 * Holds one address record. Implementing Serializable lets it travel in an Intent extra or Bundle,
 * which works because every field is a String or an Int.
 */
package com.data.yjh.entity

import java.io.Serializable

class AddressEntity : Serializable {
    var city: String = ""
    var provinceCode: String = ""
    var cityCode: String = ""
    var areaCode: String = ""
    var regionCode: String = ""
    var phoneNumber: String = ""
    var id: Int = 0
    var modifyTime: String = ""
    var memberId: Int = 0
    var province: String = ""
    var createTime: String = ""
    var defaultStatus: Int = 0
    var name: String = ""
    var detailAddress: String = ""
    var region: String = ""
}
