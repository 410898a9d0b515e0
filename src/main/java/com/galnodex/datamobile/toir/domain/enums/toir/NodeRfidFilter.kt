/*
 * Filter choices for nodes by RFID presence, each given a localized label; the when covers every
 * constant, so a new one won't compile without its own resource.
 */
package com.galnodex.datamobile.toir.domain.enums.toir

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.R

enum class NodeRfidFilter {
    ALL_DATA,
    WITH_RFID,
    WITHOUT_RFID,
    ;

    fun stringValue(resourcesProvider: ResourcesProvider) = resourcesProvider.getString(
        when (this) {
            ALL_DATA -> R.string.enum_node_rfid_filter_all_data
            WITH_RFID -> R.string.enum_node_rfid_filter_with_rfid
            WITHOUT_RFID -> R.string.enum_node_rfid_filter_without_rfid
        }
    )
}
