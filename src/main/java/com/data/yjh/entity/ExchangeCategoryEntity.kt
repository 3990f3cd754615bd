/*
 * Mutable holder for one exchange category record: numeric fields default to 0 and name to an
 * empty string, while the other text fields stay null until set.
 */
package com.data.yjh.entity

class ExchangeCategoryEntity {

    var areaStatus: Int = 0
    var background: String? = null
    var backgroundStyle: String? = null
    var categoryType: String? = null
    var clickTimes: Int = 0
    var icon: String? = null
    var id: Int = 0
    var keywords: String? = null
    var level: Int = 0
    var manufacturerCode: String? = null
    var name: String = ""
    var navStatus: Int = 0
    var parentId: Int = 0
    var productCount: Int = 0
    var productUnit: String? = null
    var showStatus: Int = 0
    var sort: Int = 0
}
