/*
 * Holds one account-list record. AccountListAdapter reads headImg, nickName, inviteTime, inviteNum
 * and memberLevel from it, and toString prints every field.
 */
package com.data.yjh.entity

class AccountListEntity {
    var alipayAccount: String = ""
    var bankAbbreviation: String = ""
    var bankAccount: String = ""
    var code: String = ""
    var createTime: String = ""
    var identityId: String = ""
    var headImg: String = ""
    var inviteTime: String = ""
    var nickName: String = ""
    var phone: String = ""
    var isDefault: Boolean = false
    var name: String = ""
    var type: Int = 0
    var uid: Int = 0
    var inviteNum: Int = 0
    var id: Int = 0
    var memberId: Int = 0
    /**
     * AccountListAdapter labels 0 to 3 by name and shows any other value as PLUS.
     */
    var memberLevel: Int = 0
    var color: String = ""
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException. Since
     * toString reads it, toString works only after it is set.
     */
    lateinit var iconResource: Any
    var isSelect: Boolean = false
    override fun toString(): String {
        return "AccountListEntity(alipayAccount='$alipayAccount', bankAbbreviation='$bankAbbreviation', bankAccount='$bankAccount', code='$code', createTime='$createTime', identityId='$identityId', headImg='$headImg', inviteTime='$inviteTime', nickName='$nickName', phone='$phone', isDefault=$isDefault, name='$name', type=$type, uid=$uid, inviteNum=$inviteNum, id=$id, memberId=$memberId, memberLevel=$memberLevel, color='$color', iconResource=$iconResource, isSelect=$isSelect)"
    }
}
