/*
 * Default factory that never returns: error throws IllegalStateException, so a real handler must
 * always be supplied.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.db

import com.galnodex.datamobile.toir.ui.presentation.main.settings.db.handler.SettingsDbActionHandler

internal fun SettingsDbActionHandlerDefault(): SettingsDbActionHandler {
    error("No SettingsDbActionHandler provided")
}
