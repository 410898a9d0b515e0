/*
 * Lists the modes for the soft scanner button. Each mode has an integer id for lookup and a label
 * taken from string resources.
 */
package com.galnodex.datamobile.toir.domain.enums

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.R

enum class SoftScannerButtonMode(val id: Int) {

    NONE(0),
    CAMERA(1),
    INTERNAL_SCANNER(2);

    fun stringValue(resourcesProvider: ResourcesProvider): String {
        return resourcesProvider.getString(
            when (this) {
                NONE -> R.string.enum_soft_scanner_none
                CAMERA -> R.string.enum_soft_scanner_photoscanner
                INTERNAL_SCANNER -> R.string.enum_soft_scanner_internal_scaner
            }
        )
    }

    companion object {
        /**
         * Searches the entries linearly by id and returns null for an id that no entry has, such
         * as 3.
         */
        fun getById(id: Int): SoftScannerButtonMode? {
            return SoftScannerButtonMode.entries.find { it.id == id }
        }
    }
}
