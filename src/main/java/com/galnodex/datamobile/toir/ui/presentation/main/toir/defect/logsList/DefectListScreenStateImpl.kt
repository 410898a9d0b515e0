/*
 * Holds the defect list screen state in Compose snapshot state, so composables that read it
 * recompose on change. The flags canUnloadAll and hasToolbarMenu are stored rather than computed
 * on read, so every mutator that changes their inputs must recompute them afterwards.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.galnodex.datamobile.toir.data.models.toir.DefectLog
import com.galnodex.datamobile.toir.domain.enums.DocListFilterStatus

class DefectListScreenStateImpl(
    override val checklistLogId: String?,
    initialContentState: DefectListScreenState.ContentState,
    initialDefectsList: List<DefectLog>
) : DefectListScreenState() {
    private var _contentState by mutableStateOf(initialContentState)
    override val contentState: ContentState
        get() = _contentState

    /**
     * updateDefectsList refills this same list instance instead of replacing it, so observers keep
     * a single reference.
     */
    override val defectsList: SnapshotStateList<DefectLog> = initialDefectsList.toMutableStateList()

    private var _filter by mutableStateOf(DocListFilterStatus.IN_WORK)
    override val filter: DocListFilterStatus
        get() = _filter

    /**
     * This is initialised after filter and defectsList, which it reads. Because filter starts at
     * IN_WORK, it starts false.
     */
    private var _canUnloadAll by mutableStateOf(isCanUnloadAll())
    override val canUnloadAll: Boolean
        get() = _canUnloadAll

    private var _hasToolbarMenu by mutableStateOf(isHasToolbarMenu())
    override val hasToolbarMenu: Boolean
        get() = _hasToolbarMenu


    override fun setLoadingContentState() {
        _contentState = ContentState.LOADING
    }

    override fun setUsualContentState() {
        _contentState = ContentState.CONTENT
    }

    override fun updateDefectsList(defectsList: List<DefectLog>) {
        this.defectsList.clear()
        this.defectsList.addAll(defectsList)
        updateHasCanUnloadAll()
        updateHasToolbarMenu()
    }

    override fun updateFilter(filter: DocListFilterStatus) {
        _filter = filter
        // hasToolbarMenu does not depend on the filter, so only canUnloadAll is recomputed here.
        updateHasCanUnloadAll()
    }

    private fun updateHasToolbarMenu() {
        _hasToolbarMenu = isHasToolbarMenu()
    }

    /**
     * Example: three defects with a null checklistLogId give true, while the same list with a
     * non-empty checklistLogId gives false.
     */
    private fun isHasToolbarMenu(): Boolean =
        defectsList.isNotEmpty() && checklistLogId.isNullOrEmpty()

    private fun updateHasCanUnloadAll() {
        _canUnloadAll = isCanUnloadAll()
    }

    /**
     * This is true only when there is no checklist id, the filter is COMPLETED and the list is
     * non-empty. Switching to COMPLETED while the list is empty still gives false.
     */
    private fun isCanUnloadAll(): Boolean =
        checklistLogId.isNullOrEmpty() && filter == DocListFilterStatus.COMPLETED
                && defectsList.isNotEmpty()
}
