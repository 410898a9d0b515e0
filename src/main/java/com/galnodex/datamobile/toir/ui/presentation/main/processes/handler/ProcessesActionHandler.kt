/*
 * Turns processes-menu screen actions into calls: Init starts loading in the view model, and
 * OpenProcess picks a navigation destination from the chosen menu item.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.processes.handler

import com.galnodex.datamobile.toir.domain.enums.AppMenuItem
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.navigation.destinations.AppDestinations
import com.galnodex.datamobile.toir.ui.base.ScreenActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.processes.ProcessesScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.processes.ProcessesViewModel

class ProcessesActionHandler(
    private val viewModel: ProcessesViewModel,
    private val navigator: Navigator
) : ScreenActionHandler<ProcessesScreenAction> {
    override fun handle(action: ProcessesScreenAction) {
        when (action) {
            is ProcessesScreenAction.Init -> viewModel.init()
            is ProcessesScreenAction.OpenProcess -> openProcess(action.item)
        }
    }

    /**
     * Only four menu items lead anywhere; any other item falls into the empty else branch, and the
     * tap is ignored without error.
     */
    private fun openProcess(item: AppMenuItem) {
        when (item) {
            AppMenuItem.CHECKLIST -> navigator.navigate(AppDestinations.Main.Toir.ChecklistDocuments.data())
            // The REPAIR, DEFECT and OPERATE_TIME destinations are built with a null argument,
            // while the CHECKLIST destination takes no argument at all.
            AppMenuItem.REPAIR -> navigator.navigate(AppDestinations.Main.Toir.RepairsList.data(null))
            AppMenuItem.DEFECT -> navigator.navigate(AppDestinations.Main.Toir.DefectsList.data(null))
            AppMenuItem.OPERATE_TIME -> navigator.navigate(AppDestinations.Main.Toir.OperatesList.data(null))
            else -> {}
        }
    }
}
