/*
 * Supplies a fallback handler factory that fails instead of returning a handler.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnitGroup

import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnitGroup.handler.SelectUnitGroupActionHandler

internal object MissingSelectUnitGroupActionHandlerProvider :
    () -> SelectUnitGroupActionHandler {
    /**
     * error throws an IllegalStateException with this message, so any call fails at once.
     */
    override fun invoke(): SelectUnitGroupActionHandler = error("No SelectUnitGroupActionHandler provided")
}
