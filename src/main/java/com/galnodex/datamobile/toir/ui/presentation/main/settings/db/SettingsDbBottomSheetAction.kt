/*
 * Wraps a bottom-sheet event into a suspend block for a coroutine launcher; nothing happens until
 * the block runs, and then the event and action handler go to the bottom-sheet handler.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.db

import com.galnodex.datamobile.toir.ui.presentation.main.settings.db.handler.SettingsDbActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.settings.db.handler.SettingsDbScreenBottomSheetHandler

import kotlinx.coroutines.CoroutineScope

internal fun SettingsDbBottomSheetAction(
    bottomSheetEventHandler: SettingsDbScreenBottomSheetHandler,
    event: SettingsDbScreenEvent.BottomSheet,
    actionHandler: SettingsDbActionHandler,
): suspend CoroutineScope.() -> Unit = {
    bottomSheetEventHandler.handle(event, actionHandler)
}
