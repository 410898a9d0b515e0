/*
 * Open callback for one defect that sends a request-to-open action to the handler only while the
 * captured screen state's filter is IN_WORK; under any other filter invoking it does nothing.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList

import com.galnodex.datamobile.toir.data.models.toir.DefectLog
import com.galnodex.datamobile.toir.domain.enums.DocListFilterStatus
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.handler.DefectListActionHandler

class DefectOpenRequest(
    private val screenState: DefectListScreenState,
    private val actionHandler: DefectListActionHandler,
    private val defect: DefectLog
) : () -> Unit {
    override fun invoke() {
        if (screenState.filter == DocListFilterStatus.IN_WORK) {
            actionHandler.handle(DefectListScreenAction.RequestOpenDefect(defect))
        }
    }
}
