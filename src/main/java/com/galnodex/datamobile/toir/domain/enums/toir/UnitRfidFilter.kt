/*
 * RFID filter choices for units, shaped like the node filter but with their own string resources,
 * each label looked up through the given ResourcesProvider.
 */
package com.galnodex.datamobile.toir.domain.enums.toir

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.R

enum class UnitRfidFilter {
    ALL_DATA,
    WITH_RFID,
    WITHOUT_RFID,
    ;

    fun stringValue(resourcesProvider: ResourcesProvider) = resourcesProvider.getString(
        when (this) {
            ALL_DATA -> R.string.enum_unit_rfid_filter_all_data
            WITH_RFID -> R.string.enum_unit_rfid_filter_with_rfid
            WITHOUT_RFID -> R.string.enum_unit_rfid_filter_without_rfid
        }
    )
}
