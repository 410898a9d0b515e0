/*
 * Defines demo and licensed work modes with numeric ids, a lookup by id and localized titles.
 */
package com.galnodex.datamobile.toir.licensing

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.R

/**
 * Режим работы лицензии
 */
enum class LicenseWorkMode(val id: Int){
    Demo(0),
    License(1);

    /**
     * Resolves the title through the given resources provider, with one string resource for each
     * mode.
     */
    fun stringValue(resourcesProvider: ResourcesProvider): String {
        return when(this){
            LicenseWorkMode.Demo -> resourcesProvider.getString(R.string.title_license_work_mode_demo)
            LicenseWorkMode.License -> resourcesProvider.getString(R.string.title_license_work_mode_license)
        }
    }

    companion object {
        /**
         * Returns null for ids other than 0 and 1.
         */
        fun getById(id: Int): LicenseWorkMode? =
            LicenseWorkMode.entries.find { it.id == id }
    }
}
