/*
 * Exchange channel kinds identified by integer id, each with a localized title.
 */
package com.galnodex.datamobile.toir.domain.enums

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.R

enum class ExchangeType(val id: Int) {
    LOCAL(0),
    FTP(1),
    YANDEX_DISK(2),
    ONLINE(3);

    companion object {
        /**
         * Returns null for an id with no constant, such as 4, unlike ExchangeStatus.getByValue,
         * which falls back to a default. Callers must handle the missing case.
         */
        fun getById(id: Int): ExchangeType? {
            return ExchangeType.entries.firstOrNull { it.id == id }
        }
    }

    /**
     * This when has no else branch, so adding a channel requires a title string before the code
     * compiles.
     */
    fun stringValue(resourcesProvider: ResourcesProvider): String {
        return when (this) {
            LOCAL -> resourcesProvider.getString(R.string.title_settings_exchange_type_local)
            FTP -> resourcesProvider.getString(R.string.title_settings_exchange_type_ftp)
            YANDEX_DISK -> resourcesProvider.getString(R.string.title_settings_exchange_type_yandex_disk)
            ONLINE -> resourcesProvider.getString(R.string.title_settings_exchange_type_online)
        }
    }
}
