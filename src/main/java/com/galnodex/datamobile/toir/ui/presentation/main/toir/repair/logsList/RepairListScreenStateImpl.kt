/*
 * Keeps the repair-list screen state in Compose snapshot state, so reading it triggers
 * recomposition when it changes. The list and the filter change only through the update methods,
 * and those methods recompute the derived flags.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList

import com.galnodex.datamobile.toir.data.models.toir.RepairDoc
import com.galnodex.datamobile.toir.domain.enums.DocListFilterStatus

class RepairListScreenStateImpl(
    override val checklistLogId: String?,
    initialContentState: ContentState,
    initialRepairsList: List<RepairDoc>,
) : RepairListScreenState() {
    override var contentState by mutableStateOf(initialContentState)
        private set

    override var filter by mutableStateOf(DocListFilterStatus.IN_WORK)
        private set

    /**
     * The snapshot list is changed in place, so every reader keeps the same instance.
     */
    override var repairsList: SnapshotStateList<RepairDoc> = initialRepairsList.toMutableStateList()
        private set

    /**
     * The initializer reads filter and repairsList, so both must be declared above this line. With
     * the default IN_WORK filter it starts false.
     */
    override var canUnloadAll by mutableStateOf(isCanUnloadAll())
        private set

    override var hasToolbarMenu by mutableStateOf(isHasToolbarMenu())
        private set

    override fun setContentStateLoading() {
        contentState = ContentState.LOADING
    }

    override fun setContentStateUsual() {
        contentState = ContentState.CONTENT
    }

    /**
     * hasToolbarMenu depends only on the list and checklistLogId, so it is recomputed here but not
     * in updateFiler.
     */
    override fun updateRepairsList(repairsList: List<RepairDoc>) {
        this.repairsList.clear()
        this.repairsList.addAll(repairsList)
        updateHasToolbarMenu()
        updateHasCanUnloadAll()
    }

    override fun updateFiler(filter: DocListFilterStatus) {
        this.filter = filter
        updateHasCanUnloadAll()
    }

    private fun updateHasToolbarMenu() {
        hasToolbarMenu = isHasToolbarMenu()
    }

    private fun isHasToolbarMenu(): Boolean {
        return repairsList.isNotEmpty() && checklistLogId.isNullOrEmpty()
    }

    private fun updateHasCanUnloadAll() {
        canUnloadAll = isCanUnloadAll()
    }

    private fun isCanUnloadAll(): Boolean {
        // For example, with no checklistLogId, the COMPLETED filter and one repair this is true.
        // Inside a checklist it is always false.
        return checklistLogId.isNullOrEmpty()
                && filter == DocListFilterStatus.COMPLETED
                && repairsList.isNotEmpty()
    }
}
