/*
 * Builds a click callback that sends ShowConfirmExportDb to the action handler when invoked;
 * creating it has no effect.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.db

import com.galnodex.datamobile.toir.ui.presentation.main.settings.db.handler.SettingsDbActionHandler

internal fun SettingsDbShowConfirmExportAction(
    actionHandler: SettingsDbActionHandler
): () -> Unit = { actionHandler.handle(SettingsDbScreenAction.ShowConfirmExportDb) }
