package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents

import androidx.compose.runtime.Stable

import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistDocListFilterStatus
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.view.ChecklistDocItemMenuItem

/**
 * Состояние экрана списка документов чек-листов.
 */
@Stable
abstract class ChecklistDocumentsScreenState : DocumentsScreenState<ChecklistDocListFilterStatus, ChecklistDocItemMenuItem>() {
    /**
     * Количество добавленных документов на устройство.
     */
    abstract val countOfDocs: Int

    /**
     * Replaces the value read from countOfDocs; the caller keeps it in step with the documents on
     * the device.
     */
    abstract fun updateCountOfDocs(countOfDocs: Int)
}

/**
 * Фабрика для состояния экрана списка документов чек-листов.
 */
fun createChecklistDocumentsScreenState(
    filterStatus: ChecklistDocListFilterStatus = ChecklistDocListFilterStatus.IN_WORK,
    availableMenuItems: List<ChecklistDocItemMenuItem> = emptyList(),
): ChecklistDocumentsScreenState {
    // The factory takes no count, so countOfDocs always starts at 0; by default the filter is
    // IN_WORK with no menu items.
    return ChecklistDocumentsScreenStateImpl(
        initialFilter = filterStatus,
        initialAvailableMenuItems = availableMenuItems,
    )
}
