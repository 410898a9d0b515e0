/*
 * Checklist document statuses, each with a numeric id for lookup and two localized labels, one
 * general and one for repair checklists, both resolved through the given ResourcesProvider.
 */
package com.galnodex.datamobile.toir.domain.enums.toir

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.R

/**
 * Ids run 0 to 4 in declaration order, and getById relies on them staying distinct.
 */
enum class ChecklistDocStatus(val id: Int) {
    NEW(0),
    VIEWED(1),
    IN_WORK(2),
    COMPLETED(3),
    UNLOADED(4)
    ;

    fun stringValue(resourcesProvider: ResourcesProvider) = resourcesProvider.getString(
        when (this) {
            NEW -> R.string.enum_checklist_doc_status_created
            VIEWED -> R.string.enum_checklist_doc_status_viewed
            IN_WORK -> R.string.enum_checklist_doc_status_in_work
            COMPLETED -> R.string.enum_checklist_doc_status_completed
            UNLOADED -> R.string.enum_checklist_doc_status_unloaded
        }
    )

    fun repairStringValue(resourcesProvider: ResourcesProvider) = resourcesProvider.getString(
        when (this) {
            NEW -> R.string.enum_repair_checklist_doc_status_created
            VIEWED -> R.string.enum_repair_checklist_doc_status_viewed
            IN_WORK -> R.string.enum_repair_checklist_doc_status_in_work
            COMPLETED -> R.string.enum_repair_checklist_doc_status_completed
            UNLOADED -> R.string.enum_repair_checklist_doc_status_unloaded
        }
    )

    companion object {
        // Scans all values in order and returns the first with a matching id, so an unknown id
        // such as 7 yields null rather than throwing.
        fun getById(id: Int): ChecklistDocStatus? {
            return ChecklistDocStatus.values().firstOrNull { it.id == id }
        }
    }
}
