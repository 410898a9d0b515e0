/*
 * Binds one repair document to a menu selection callback: calling it with a chosen menu item wraps
 * the document and item in a menu select screen action and hands that action to the handler.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList

import com.galnodex.datamobile.toir.data.models.toir.RepairDoc
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.handler.RepairListActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.view.RepairListItemMenuItem

internal class RepairListItemMenuSelect(
    private val actionHandler: RepairListActionHandler,
    private val repair: RepairDoc
) : (RepairListItemMenuItem) -> Unit {
    override fun invoke(menuItem: RepairListItemMenuItem) {
        actionHandler.handle(
            action = RepairListScreenAction.HandleMenuItemSelect(
                repair = repair,
                menuItem = menuItem
            )
        )
    }
}
