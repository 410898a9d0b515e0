/*
 * Element level filters for unit groups, units and nodes, each resolved to a localized label
 * through ResourcesProvider; the exhaustive when forces a resource for any added constant.
 */
package com.galnodex.datamobile.toir.domain.enums.toir

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.R

enum class ToirElementFilter {
    UNIT_GROUPS,
    UNITS,
    NODES,
    ;

    fun stringValue(resourcesProvider: ResourcesProvider) = resourcesProvider.getString(
        when (this) {
            UNIT_GROUPS -> R.string.enum_toir_element_filter_unit_groups
            UNITS -> R.string.enum_toir_element_filter_units
            NODES -> R.string.enum_toir_element_filter_nodes
        }
    )
}
