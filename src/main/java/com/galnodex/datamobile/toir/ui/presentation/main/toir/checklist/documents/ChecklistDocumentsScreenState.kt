/*
 * Defines the checklist document screen's state contract: the active filter, the document count
 * and the offered menu items are each exposed read-only and changed through a matching update
 * method, and a factory builds the concrete implementation.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents

import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistDocListFilterStatus
import com.galnodex.datamobile.toir.ui.base.BaseScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.view.ChecklistDocItemMenuItem

/**
 * Represents the state of the Checklist Documents Screen.
 */
abstract class ChecklistDocumentsScreenState : BaseScreenState() {
    abstract val filter: ChecklistDocListFilterStatus
    abstract val countOfDocs: Int
    abstract val availableMenuItems: List<ChecklistDocItemMenuItem>

    abstract fun updateFilter(filter: ChecklistDocListFilterStatus)
    abstract fun updateCountOfDocs(countOfDocs: Int)
    abstract fun updateAvailableMenuItems(availableMenuItems: List<ChecklistDocItemMenuItem>)
}

/**
 * Фабрика для состояния экрана списка документов чек-листов.
 */
fun createChecklistDocumentsScreenState(
    filterStatus: ChecklistDocListFilterStatus = ChecklistDocListFilterStatus.IN_WORK,
    availableMenuItems: List<ChecklistDocItemMenuItem> = emptyList(),
): ChecklistDocumentsScreenState {
    // With no arguments the state starts on the IN_WORK filter with no menu items; the document
    // count is left to the implementation's own starting value.
    return ChecklistDocumentsScreenStateImpl(
        initialFilter = filterStatus,
        initialAvailableMenuItems = availableMenuItems,
    )
}
