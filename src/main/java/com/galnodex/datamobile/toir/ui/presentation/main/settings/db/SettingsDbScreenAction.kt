/*
 * Defines the closed set of actions for the database settings screen, all singletons except one,
 * so a `when` over them can be exhaustive.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.db

import com.galnodex.datamobile.toir.domain.enums.ClearDatabaseElement
import com.galnodex.datamobile.toir.ui.base.ScreenAction

sealed class SettingsDbScreenAction : ScreenAction {
    data object InitFileOutPath : SettingsDbScreenAction()
    data object ExportDb : SettingsDbScreenAction()
    data object ImportDb : SettingsDbScreenAction()
    data object LogoutUser : SettingsDbScreenAction()
    data object ShowConfirmExportDb : SettingsDbScreenAction()
    data object ShowConfirmImportDb : SettingsDbScreenAction()
    data object SelectDbElementsToClear : SettingsDbScreenAction()
    /**
     * Carries the chosen elements to clear; an empty list is not rejected here.
     */
    data class ClearDbElements(var elements: List<ClearDatabaseElement>) : SettingsDbScreenAction()
}
