/*
 * Home banner payload: a nullable advertise list and a nullable list of HomeCategoryEntity icons.
 * Both stay null until filled, so readers must handle their absence.
 */
package com.data.yjh.entity

class HomeBannerEntity {

    var advertiseList: List<HomeAdvertiseEntity>? = null
    var iconsList: List<HomeCategoryEntity>? = null

    class HomeAdvertiseEntity {
        var clickCount = 0
        var id = 0
        var orderCount = 0
        var productCategoryId = 0
        var productId = 0
        var status = 0
        var type = 0
        var urlType = 0
        var pic = ""
        var name = ""
        var startTime = ""
        var endTime = ""
        var url = ""

    }


}
