/*
 * Sorts addresses by defaultStatus descending: entity1 0 against entity2 1 gives -(0-1)=1, so 0
 * goes last.
 */
package com.data.yjh.ui.mine.address

import com.data.yjh.entity.AddressEntity

//比较器
internal object DefaultStatusComparator: Comparator<AddressEntity> {

    override fun compare(entity1: AddressEntity, entity2: AddressEntity): Int {
        return -(entity1.defaultStatus - entity2.defaultStatus)
    }
}
