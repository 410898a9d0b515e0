package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistLog

/**
 * Comparator to sort logs in ascending order by change date (creation date if never changed).
 */
class LastModifiedStepIndexComparator : Comparator<ChecklistLog> {
    override fun compare(a: ChecklistLog, b: ChecklistLog): Int {
        // A null updatedAt falls back to createdAt.
        val aChangedAt = a.updatedAt ?: a.createdAt
        val bChangedAt = b.updatedAt ?: b.createdAt
        return compareValues(aChangedAt, bChangedAt)
    }
}
