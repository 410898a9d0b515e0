/*
 * Holds the observable state of the checklist documents list screen: the status filter, the menu
 * items offered for a document and the document count. Each value sits in Compose snapshot state,
 * so composables that read it recompose after an update method writes a new value.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistDocListFilterStatus
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.view.ChecklistDocItemMenuItem

/**
 * Реализация состояния экрана списка документов чек-листов.
 */
internal class ChecklistDocumentsScreenStateImpl(
    initialFilter: ChecklistDocListFilterStatus,
    initialAvailableMenuItems: List<ChecklistDocItemMenuItem>,
) : ChecklistDocumentsScreenState() {

    /**
     * Callers can only read the filter through the getter below, and only updateFilter changes it.
     */
    private var filterState: MutableState<ChecklistDocListFilterStatus> = mutableStateOf(initialFilter)

    override val filter: ChecklistDocListFilterStatus
        get() = filterState.value

    /**
     * The private setter leaves updateAvailableMenuItems as the one way to replace the list.
     */
    override var availableMenuItems by mutableStateOf(initialAvailableMenuItems)
        private set

    /**
     * The count is 0 until updateCountOfDocs is first called.
     */
    private val countOfDocsState: MutableIntState = mutableIntStateOf(0)

    override val countOfDocs: Int
        get() = countOfDocsState.intValue

    override fun updateCountOfDocs(countOfDocs: Int) {
        countOfDocsState.intValue = countOfDocs
    }

    override fun updateAvailableMenuItems(availableMenuItems: List<ChecklistDocItemMenuItem>) {
        this.availableMenuItems = availableMenuItems
    }

    override fun updateFilter(filter: ChecklistDocListFilterStatus) {
        filterState.value = filter
    }
}
