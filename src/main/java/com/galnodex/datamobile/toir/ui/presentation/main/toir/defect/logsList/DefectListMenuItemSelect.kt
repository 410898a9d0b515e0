/*
 * Adapts a menu-item callback to one defect: each selected item is wrapped with the captured
 * defect in a menu-item-select action and sent to the action handler.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList

import com.galnodex.datamobile.toir.data.models.toir.DefectLog
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.handler.DefectListActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.view.DefectListItemMenuItem

class DefectListMenuItemSelect(
    private val actionHandler: DefectListActionHandler,
    private val defect: DefectLog
) : (DefectListItemMenuItem) -> Unit {
    override fun invoke(menuItem: DefectListItemMenuItem) {
        actionHandler.handle(DefectListScreenAction.HandleMenuItemSelect(defect, menuItem))
    }
}
