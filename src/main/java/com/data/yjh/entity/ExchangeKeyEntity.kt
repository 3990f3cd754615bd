/*
 * Holds a key string paired with an area id that defaults to 64.
 */
package com.data.yjh.entity

class ExchangeKeyEntity {

    var area_id = 64
    var key: String = ""
}
