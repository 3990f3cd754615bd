/*
 * Holds one page of balance records: paging counters, balance and auditing totals, and the rows.
 * BalancePaymentsAdapter2 binds each row through its createTime, changeType, addStatus and amount.
 */
package com.data.yjh.entity

class BalancePaymentsEntity {
    var pageNum: Int = 0
    var pageSize: Int = 0
    var totalPage: Int = 0
    var total: Int = 0
    var balance: Double = 0.0
    var auditing: Double = 0.0
    /**
     * This is nullable, so a caller must handle a page with no rows before passing the list to an
     * adapter.
     */
    var list: List<ListBean>? = null

    class ListBean {
        var accountType: String? = null
        /**
         * BalancePaymentsAdapter2 shows '+' for 1 and '-' for every other value.
         */
        var addStatus: Int = 0
        var allAmount: Double = 0.0
        var amount: Double = 0.0
        var assetType: String? = null
        var businessType: String? = null
        var changeType: String? = null
        var consumerId: Int = 0
        var consumerName: String? = null
        var consumerPhone: String? = null
        var createTime: String? = null
        var deleteStatus: Int = 0
        var id: Int = 0
        var memberId: Int = 0
        var modifyTime: String? = null
        var oneId: Int = 0
        var orderNo: String? = null
        var orderStatus: String? = null
        var ratio: Int = 0
        var residue: Double = 0.0
        var shareRole: String? = null
        var shareStatus: String? = null
        var threeId: Int = 0
        var twoId: Int = 0
        var userId: Int = 0
        var userRole: String? = null
        var userType: String? = null
        var orderType: String = ""
        var orderAmount: String = ""
    }
}
