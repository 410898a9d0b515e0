/*
 * Click callback, usable anywhere a () -> Unit is expected. On invoke it sends the
 * ShowSelectToirElementFilter action to the action handler.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode

import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.handler.SelectNodeActionHandler

internal class ToirElementFilterClick(
    private val actionHandler: SelectNodeActionHandler,
) : () -> Unit {
    override fun invoke() {
        actionHandler.handle(SelectNodeScreenAction.ShowSelectToirElementFilter)
    }
}
