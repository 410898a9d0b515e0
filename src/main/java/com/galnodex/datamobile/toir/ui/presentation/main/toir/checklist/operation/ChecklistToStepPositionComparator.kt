package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistToStep

/**
 * Comparator to sort steps in ascending order by position.
 */
class ChecklistToStepPositionComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        // Both arguments must be ChecklistToStep or the cast throws ClassCastException. Equal
        // positions compare as 0.
        val t1 = (a as ChecklistToStep).position
        val t2 = (b as ChecklistToStep).position
        return t1.compareTo(t2)
    }
}
