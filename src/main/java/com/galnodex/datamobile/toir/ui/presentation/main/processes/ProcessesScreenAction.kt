/*
 * Defines the actions the processes screen can dispatch: an initial load request and opening one
 * chosen menu item.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.processes

import com.galnodex.datamobile.toir.domain.enums.AppMenuItem
import com.galnodex.datamobile.toir.ui.base.ScreenAction

sealed class ProcessesScreenAction : ScreenAction {
    data object Init : ProcessesScreenAction()
    data class OpenProcess(val item: AppMenuItem) : ProcessesScreenAction()
}
