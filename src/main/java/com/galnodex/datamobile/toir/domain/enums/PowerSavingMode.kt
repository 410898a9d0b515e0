/*
 * Power saving options stored by integer id, with localized labels and a nullable lookup by id.
 */
package com.galnodex.datamobile.toir.domain.enums

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.R

/**
 * The ids 0 to 2 follow the order of the constants.
 */
enum class PowerSavingMode(val id: Int) {
    SYSTEM(0),
    NO_SLEEP_ON_LOAD(1),
    NO_SLEEP(2);

    fun stringValue(resourcesProvider: ResourcesProvider): String {
        return when (this) {
            SYSTEM -> resourcesProvider.getString(R.string.enum_power_saving_mode_system)
            NO_SLEEP_ON_LOAD -> resourcesProvider.getString(R.string.enum_power_saving_mode_no_sleep_on_load)
            NO_SLEEP -> resourcesProvider.getString(R.string.enum_power_saving_mode_no_sleep)
        }
    }

    companion object {
        /**
         * Any id outside 0 to 2, such as 3, returns null rather than a default.
         */
        fun getById(id: Int): PowerSavingMode? {
            return entries.firstOrNull { it.id == id }
        }
    }
}
