/*
 * Returns a composable lambda that renders ActionsContent with the given handler, for slots typed
 * @Composable () -> Unit.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.db

import androidx.compose.runtime.Composable

import com.galnodex.datamobile.toir.ui.presentation.main.settings.db.handler.SettingsDbActionHandler

internal fun SettingsDbScreenActionsContent(
    actionHandler: SettingsDbActionHandler
): @Composable () -> Unit = {
    ActionsContent(actionHandler)
}
