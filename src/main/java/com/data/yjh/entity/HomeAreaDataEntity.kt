/*
 * Models the home area payload. The top level holds five nullable sections plus a nullable
 * advertise list. Each section pairs a nullable SmsHomeAreaBean header with a nullable list of
 * SmsHomeNewProductListBean products. Callers must null-check both the section and its parts
 * before reading them.
 */
package com.data.yjh.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

class HomeAreaDataEntity {


    var decorate: DecorateBean? = null
    var electronics: ElectronicsBean? = null
    var extravagant: ExtravagantBean? = null
    var motionOne: MotionOneBean? = null
    var motionTwo: MotionTwoBean? = null
    var smsHomeAdvertiseList: List<SmsHomeAdvertiseListBean>? = null

    /**
     * Has the same two fields as the other section classes, but as a separate type it cannot be
     * passed where those classes are expected.
     */
    class ElectronicsBean {
        var smsHomeArea: SmsHomeAreaBean? = null
        var smsHomeNewProductList: List<SmsHomeNewProductListBean>? = null
    }

    class DecorateBean {
        var smsHomeArea: SmsHomeAreaBean? = null
        var smsHomeNewProductList: List<SmsHomeNewProductListBean>? = null
    }

    class SmsHomeAdvertiseListBean {

        var clickCount = 0
        var id = 0
        var orderCount = 0
        var sort = 0
        var status = 0
        var type = 0
        var name = ""
        var pic = ""
        var startTime = ""
        var endTime = ""
        var url = ""
    }

    class MotionTwoBean {
        var smsHomeArea: SmsHomeAreaBean? = null
        var smsHomeNewProductList: List<SmsHomeNewProductListBean>? = null
    }

    class ExtravagantBean {
        var smsHomeArea: SmsHomeAreaBean? = null
        var smsHomeNewProductList: List<SmsHomeNewProductListBean>? = null
    }

    class MotionOneBean {
        var smsHomeArea: SmsHomeAreaBean? = null
        var smsHomeNewProductList: List<SmsHomeNewProductListBean>? = null
    }

    class SmsHomeAreaBean {

        var goodsNumber = 0
        var id = 0
        var productCategoryId = 0
        var showStatus = 0
        var sort = 0
        var name = ""
        var createTime = ""
        var areaImg = ""
        var areaUrl = ""
    }

    /**
     * Implements MultiItemEntity so that a multi-type list adapter can choose a layout for each
     * item from itemType.
     */
    class SmsHomeNewProductListBean : MultiItemEntity {

        var areaId = 0
        var id = 0
        var originalPrice = 0.0
        var productId = 0
        var productPrice = 0.0
        var publishStatus = 0
        var showStatus = 0
        var productName = ""
        var areaName = ""
        var productImg = ""
        var supportPayType = ""


        /**
         * Always returns 0, so every product maps to the same view type whatever its area or pay
         * type.
         */
        override val itemType: Int get() {
            return 0
        }

    }
}
