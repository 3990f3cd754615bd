/*
 * Holds what a login returns: invite and bind flags, a session token, an area and an optional
 * nested user record. Every field starts at false, zero or an empty string, so a value left unset
 * reads as a default rather than null.
 */
package com.data.yjh.entity

//登录返回字段
public class LoginInfoEntity {

    var invite: Boolean = false
    var isbind: Boolean = false
    /**
     * Nullable, unlike the other top-level fields, so reading user data needs a null check first.
     */
    var user: UserInfoBean? = null
    var token: String = ""
    var area: String = ""

    public class UserInfoBean {
        var balance: Double = 0.0
        var business: Int = 0
        var commonIntegral: Double = 0.0
        var coupon: Double = 0.0
        var drib: Double = 0.0
        var dribPersonCount: Int = 0
        var estimateDrib: Double = 0.0
        var estimateRevenue: Double = 0.0
        var expirationDay: Int = 0
        var finishOrderCount: Int = 0
        var id: Int = 0
        var invitePersonCount: Int = 0
        var maxSignDays: Int = 0
        var memberLevel: Int = 0
        var oil: Double = 0.0
        var pointIntegral: Double = 0.0
        var signDays: Int = 0
        var signTimestamp: Long = 0
        var totalIncome: Double = 0.0
        /**
         * Has the same type as its own class, so one user record can nest another, and null ends
         * that chain.
         */
        var umsMember: UserInfoBean? = null
        var waitDeliverOrderCount: Int = 0
        var waitOrderCount: Int = 0
        var waitReceivingOrderCount: Int = 0
        var username: String = ""
        var phone: String = ""
        var modifyTime: String = ""
        var createTime: String = ""
        var signTime: String = ""
        var area: String = ""
        var identity: String = ""
        var birthday: String = ""
        var headImg: String = ""
        var name: String = ""
        /**
         * Kept as text, and it defaults to "0" rather than to empty like the other string fields.
         */
        var collectionCount: String = "0"
        var wing: String = ""
        var nickName: String = ""
        var personalizedSignature:String="" //个性签名

    }
}
