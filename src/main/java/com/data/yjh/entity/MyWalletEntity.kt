/*
 * Describes a wallet: an auditing amount, a balance and one ListBean. ListBean serves as both a
 * single ledger record and a page of such records, through its paging fields and its nested list.
 */
package com.data.yjh.entity

public class MyWalletEntity {

    var auditing = 0.0
    var balance = 0.0
    var list: ListBean? = null


    class ListBean {

        var accountType: String? = null
        var addStatus = 0
        var allAmount = 0.0
        var amount = 0.0
        var assetType: String? = null
        var businessType: String? = null
        var changeType: String? = null
        var consumerId = 0
        var consumerName: String? = null
        var consumerPhone: String? = null
        var createTime: String? = null
        var deleteStatus = 0
        var id = 0

        var memberId = 0
        var modifyTime: String? = null
        var oneId = 0
        //  订单编号
        var orderNo: String? = null

        //   订单状态
        var orderStatus: String? = null

        var orderType: String? = null

        var pageNum = 0
        var pageSize = 0
        var ratio = 0
        var residue = 0.0
        var shareRole: String? = null
        var shareStatus: String? = null
        var threeId = 0
        var total = 0
        var totalPage = 0
        var twoId = 0
        var userId = 0

        var userRole: String? = null

        var userType: String? = null

        /**
         * Kept as text with an empty default, unlike the numeric amount and allAmount.
         */
        var orderAmount: String = ""

        /**
         * Holds records of this same type, so a page and its entries share one class; it stays
         * null until set.
         */
        var list: List<ListBean>? = null
    }
}
