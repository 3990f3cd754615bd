/*
 * Pairs a nullable LocalMedia with an Int type, compared against the codes below.
 */
package com.data.yjh.entity

import com.luck.picture.lib.entity.LocalMedia

class OrderImageEntity(var type: Int,var localMedia: LocalMedia?){
    companion object{
        val KEY_ORDER_IMAGE = 1
        val KEY_ORDER_VIDEO = 2
    }
}
