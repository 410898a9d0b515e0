/*
 * Backs the screen state with Compose snapshot state, so any UI that reads it recomposes when it
 * changes. The log list is a snapshot state list that is replaced in place. canUnloadAll and
 * hasToolbarMenu are cached flags, and the update methods recompute them after changing their
 * inputs.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList

import com.galnodex.datamobile.toir.data.models.toir.OperateLog
import com.galnodex.datamobile.toir.domain.enums.DocListFilterStatus
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.OperateListScreenState.ContentState

class OperateListScreenStateImpl(
    override val checklistLogId: String?,
    initialContentState: ContentState,
    initialOperateListList: List<OperateLog>
) : OperateListScreenState() {


    override var contentState: ContentState by mutableStateOf(initialContentState)
        private set

    /**
     * Every new instance starts with the IN_WORK filter, whatever initial list it is given.
     */
    override var filter: DocListFilterStatus by mutableStateOf(DocListFilterStatus.IN_WORK)
        private set

    override val operatesList = initialOperateListList.toMutableStateList()

    /**
     * Property initializers run in declaration order, so filter and operatesList must stay
     * declared above. This value is recomputed in updateOperatesList and updateFilter.
     */
    override var canUnloadAll by mutableStateOf(isCanUnloadAll())
        private set

    override var hasToolbarMenu by mutableStateOf(isHasToolbarMenu())
        private set

    override fun setLoadingContentState() {
        contentState = ContentState.LOADING
    }

    override fun setUsualContentState() {
        contentState = ContentState.CONTENT
    }

    /**
     * Only canUnloadAll is recomputed here, because hasToolbarMenu does not read the filter.
     */
    override fun updateFilter(filter: DocListFilterStatus) {
        this.filter = filter
        updateHasCanUnloadAll()
    }

    override fun updateOperatesList(operatesList: List<OperateLog>) {
        this.operatesList.run {
            // Clearing and refilling keeps the same state list instance, so readers holding
            // operatesList see the new contents.
            clear()
            addAll(operatesList)
        }
        updateHasToolbarMenu()
        updateHasCanUnloadAll()
    }

    private fun updateHasToolbarMenu() {
        hasToolbarMenu = isHasToolbarMenu()
    }

    private fun isHasToolbarMenu(): Boolean {
        // A null or empty checklistLogId with at least one log gives true, and any non-empty
        // checklistLogId gives false.
        return operatesList.isNotEmpty() && checklistLogId.isNullOrEmpty()
    }

    private fun updateHasCanUnloadAll() {
        canUnloadAll = isCanUnloadAll()
    }

    private fun isCanUnloadAll(): Boolean {
        // Example: a null checklistLogId, the COMPLETED filter and two logs give true; switching
        // the filter to IN_WORK makes it false.
        return checklistLogId.isNullOrEmpty()
                && filter == DocListFilterStatus.COMPLETED && operatesList.isNotEmpty()
    }

}
