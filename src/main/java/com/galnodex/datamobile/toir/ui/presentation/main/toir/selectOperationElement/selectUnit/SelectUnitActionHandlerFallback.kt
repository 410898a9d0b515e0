/*
 * Supplies a SelectUnitActionHandler factory that throws IllegalStateException whenever it is
 * invoked, so a missing handler fails at once.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit

import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit.handler.SelectUnitActionHandler

internal object SelectUnitActionHandlerFallback :
    () -> SelectUnitActionHandler {
    override fun invoke(): SelectUnitActionHandler {
        error("No SelectUnitActionHandler provided")
    }
}
