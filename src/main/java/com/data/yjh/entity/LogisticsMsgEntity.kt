/*
 * Wraps a shipment tracking reply. It has a top-level status and an optional content block. That
 * block holds a carrier string, its own status and state codes, and a list of time and description
 * entries.
 */
package com.data.yjh.entity

public class LogisticsMsgEntity {

    var status = 0
    var msg: LogisticsContentEntity? = null

    override fun toString() = "LogisticsMsgEntity(status=$status, msg=$msg)"

    class LogisticsContentEntity {

        var com: String = ""
        /**
         * Null rather than empty by default, so iterating it needs a null check.
         */
        var context: List<LogisticsMsgListEntity>? = null
        var status = 0
        var state = 0

        override fun toString() = "LogisticsContentEntity(context=$context, state=$state, com='$com', status=$status)"

        class LogisticsMsgListEntity {

            /**
             * 物流时间
             */
            var time: String = ""

            /**
             * 物流信息
             */
            var desc: String = ""

            override fun toString() = "LogisticsMsgListEntity(time='$time', desc='$desc')"

        }
    }


}
