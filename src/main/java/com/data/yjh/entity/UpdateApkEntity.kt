/*
 * Carries version, download and display fields, and implements IPickerViewData so the object can
 * be listed in a picker.
 */
package com.data.yjh.entity

import com.contrarywind.interfaces.IPickerViewData

class UpdateApkEntity : IPickerViewData {
    var updateStatus: Int = 0
    var downloadAddress: String = ""
    var versionNumber: String = ""
    var updateContent: String = ""
    var name: String = ""
    var color: String = ""
    var headImg: String = ""

    /**
     * The picker shows name, so an object whose name was never set appears as an empty entry.
     */
    override fun getPickerViewText(): String {
        return name
    }
}
