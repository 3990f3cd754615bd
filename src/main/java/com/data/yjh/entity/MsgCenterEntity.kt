/*
 * Pairs a message type string with one optional message record. In that record only the body text
 * and the numeric fields are non-null.
 */
package com.data.yjh.entity

public class MsgCenterEntity {

    var omsMsgRecord: OmsMsgRecordBean? = null
    var type: String? = null


    class OmsMsgRecordBean {

        var createTime: String? = null
        var deleteStatus = 0
        var id = 0
        var mainContent: String? = null
        var msgTitle: String? = null
        var msgType: String? = null
        var status: String? = null
        var uid = 0
        var msgContent: String = ""


    }
}
