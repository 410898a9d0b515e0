/*
 * Repair document statuses with numeric ids 0 to 4 and one localized label per status, read
 * through the given ResourcesProvider.
 */
package com.galnodex.datamobile.toir.domain.enums.toir

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.R

enum class RepairDocStatus(val id: Int) {
    NEW(0),
    VIEWED(1),
    IN_WORK(2),
    COMPLETED(3),
    UNLOADED(4);

    fun getString(resourcesProvider: ResourcesProvider) = resourcesProvider.getString(
        when (this) {
            NEW -> R.string.enum_repair_doc_status_created
            VIEWED -> R.string.enum_repair_doc_status_viewed
            IN_WORK -> R.string.enum_repair_doc_status_in_work
            COMPLETED -> R.string.enum_repair_doc_status_completed
            UNLOADED -> R.string.enum_repair_doc_status_unloaded
        }
    )

    companion object {
        // Linear search over all values; an id with no constant, such as -1 or 5, returns null, so
        // callers must handle the missing case.
        fun getById(id: Int): RepairDocStatus? {
            return RepairDocStatus.values().firstOrNull { it.id == id }
        }
    }
}
