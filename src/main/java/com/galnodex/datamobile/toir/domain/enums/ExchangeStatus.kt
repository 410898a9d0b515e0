/*
 * Maps stored integer codes to exchange statuses and resolves each status to a localized label
 * through ResourcesProvider.
 */
package com.galnodex.datamobile.toir.domain.enums

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.R

/**
 * value is the persisted code. Codes 0 to 3 follow the order of the constants.
 */
enum class ExchangeStatus(val value: Int) {
    DOWNLOADED(0),
    IN_WORK(1),
    UNLOADED(2),
    FINISHED(3);

    /**
     * localized string value
     */
    fun getString(resourcesProvider: ResourcesProvider) = when (this) {
        // This when has no else branch, so a new constant will not compile until it gets its own
        // string resource here.
        DOWNLOADED -> resourcesProvider.getString(R.string.enum_doc_exchange_status_downloaded)
        IN_WORK -> resourcesProvider.getString(R.string.enum_doc_exchange_status_in_work)
        FINISHED -> resourcesProvider.getString(R.string.enum_doc_exchange_status_finished)
        UNLOADED -> resourcesProvider.getString(R.string.enum_doc_exchange_status_unloaded)
    }

    companion object {
        /**
         * return ExchangeStatus by value or DOWNLOADED
         */
        fun getByValue(value: Int): ExchangeStatus {
            // An unknown code such as 7 or -1 matches no entry and falls back to DOWNLOADED, so
            // this lookup returns no null.
            val enum: ExchangeStatus? = entries.firstOrNull { it.value == value }
            return enum ?: DOWNLOADED
        }
    }
}
