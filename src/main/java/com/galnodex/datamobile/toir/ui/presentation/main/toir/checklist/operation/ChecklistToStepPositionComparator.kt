package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistToStep

/**
 * Comparator to sort steps in ascending order by position.
 */
class ChecklistToStepPositionComparator : Comparator<ChecklistToStep> {
    override fun compare(a: ChecklistToStep, b: ChecklistToStep): Int {
        // Equal positions compare as 0.
        return a.position.compareTo(b.position)
    }
}
