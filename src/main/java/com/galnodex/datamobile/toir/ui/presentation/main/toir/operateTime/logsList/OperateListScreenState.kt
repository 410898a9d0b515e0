/*
 * Defines the observable state of the operate list screen: the loaded logs, the active filter, the
 * loading/content switch and two derived flags, all changed only through its setter methods.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList

import com.galnodex.datamobile.toir.data.models.toir.OperateLog
import com.galnodex.datamobile.toir.domain.enums.DocListFilterStatus
import com.galnodex.datamobile.toir.ui.base.BaseScreenState

abstract class OperateListScreenState : BaseScreenState() {
    abstract val checklistLogId: String?

    abstract val contentState: ContentState
    abstract val operatesList: List<OperateLog>

    abstract val filter: DocListFilterStatus

    abstract val canUnloadAll: Boolean

    abstract val hasToolbarMenu: Boolean

    abstract fun setLoadingContentState()
    abstract fun setUsualContentState()

    abstract fun updateOperatesList(operatesList: List<OperateLog>)
    abstract fun updateFilter(filter: DocListFilterStatus)

    /**
     * Loading and content are the only two display states, and the id gives each one a fixed
     * number.
     */
    enum class ContentState(val id: Int) { LOADING(id = 0), CONTENT(id = 1) }
}
