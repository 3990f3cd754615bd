/*
 * Pairs a search keyword with a Long creation time.
 */
package com.data.yjh.entity

class SearchHistoryEntity {
    var search_key_word: String = ""
    var creatTime: Long = 0

    /**
     * Leaves the keyword empty and the time at 0.
     */
    constructor()

    constructor(search_key_word: String, creatTime: Long) {
        this.search_key_word = search_key_word
        this.creatTime = creatTime
    }
}
