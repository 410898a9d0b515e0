/*
 * Wraps the action handler as a no-argument callback that asks it to show the element filter each
 * time it is invoked.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit

import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit.handler.SelectUnitActionHandler

internal class SelectUnitToolbarFilterClick(
    private val actionHandler: SelectUnitActionHandler,
) : () -> Unit {
    override fun invoke() {
        actionHandler.handle(SelectUnitScreenAction.ShowSelectToirElementFilter)
    }
}
