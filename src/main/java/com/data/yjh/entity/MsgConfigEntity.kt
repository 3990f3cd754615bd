/*
 * Holds two numeric ids and three string settings, each defaulting to empty text.
 */
package com.data.yjh.entity

public class MsgConfigEntity {

    var id = 0
    var mid = 0
    var commission = ""
    var omsSystem = ""
    var activity = ""


}
