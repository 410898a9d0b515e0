/*
 * Builds a click callback that sends ShowConfirmImportDb to the action handler when invoked;
 * creating it has no effect.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.db

import com.galnodex.datamobile.toir.ui.presentation.main.settings.db.handler.SettingsDbActionHandler

internal fun SettingsDbShowConfirmImportAction(
    actionHandler: SettingsDbActionHandler
): () -> Unit = { actionHandler.handle(SettingsDbScreenAction.ShowConfirmImportDb) }
