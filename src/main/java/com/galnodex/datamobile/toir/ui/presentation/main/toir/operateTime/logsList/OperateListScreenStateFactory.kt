/*
 * Builds the default screen-state implementation, which starts in loading mode with an empty log
 * list unless other values are given.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList

import com.galnodex.datamobile.toir.data.models.toir.OperateLog
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.OperateListScreenState.ContentState

fun createOperateListScreenState(
    contentState: ContentState = ContentState.LOADING,
    checklistLogId: String?,
    operateLogsList: List<OperateLog> = emptyList(),
): OperateListScreenState {
    // checklistLogId has no default and must always be passed, even as null.
    return OperateListScreenStateImpl(
        checklistLogId = checklistLogId,
        initialContentState = contentState,
        initialOperateListList = operateLogsList
    )
}
