/*
 * Builds a click callback for one repair document that asks the action handler to open it, but
 * only while the screen filter is IN_WORK.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList

import com.galnodex.datamobile.toir.data.models.toir.RepairDoc
import com.galnodex.datamobile.toir.domain.enums.DocListFilterStatus
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.handler.RepairListActionHandler

internal class RepairOpenRequest(
    private val screenState: RepairListScreenState,
    private val actionHandler: RepairListActionHandler,
    private val repair: RepairDoc
) : () -> Unit {
    override fun invoke() {
        // The filter is read when the callback runs, not when it is built, so the value at click
        // time decides.
        val filter = screenState.filter
        // Under any other filter the click is ignored and no action is sent.
        if (filter == DocListFilterStatus.IN_WORK) {
            actionHandler.handle(
                action = RepairListScreenAction.RequestOpenRepair(
                    repair = repair
                )
            )
        }
    }
}
