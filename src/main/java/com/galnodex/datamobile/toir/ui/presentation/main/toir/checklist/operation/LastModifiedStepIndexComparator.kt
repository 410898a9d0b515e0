package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistLog

/**
 * Comparator to sort logs in ascending order by change date (creation date if never changed).
 */
class LastModifiedStepIndexComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        // Both arguments must be ChecklistLog or the cast throws ClassCastException. A null
        // updatedAt falls back to createdAt.
        val t1 = (a as ChecklistLog).updatedAt ?: a.createdAt
        val t2 = (b as ChecklistLog).updatedAt ?: b.createdAt
        return compareValues(t1, t2)
    }
}
