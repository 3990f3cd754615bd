/*
 * Holds six string fields, each empty until assigned after construction.
 */
package com.data.yjh.entity

class OssSignEntity {
    var accessKeyId: String = ""

    var callback: String = ""
    var host: String = ""
    var dir: String = ""
    var policy: String = ""

    var signature: String = ""

}
