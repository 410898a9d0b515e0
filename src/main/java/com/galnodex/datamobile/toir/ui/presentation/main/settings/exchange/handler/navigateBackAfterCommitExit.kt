/*
 * Closes the open bottom sheet and then sends a NavigateBack action to the given action handler.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.handler

import com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.SettingsExchangeScreenAction

internal suspend fun SettingsExchangeScreenBottomSheetHandler.navigateBackAfterCommitExit(
    actionHandler: SettingsExchangeActionHandler,
) {
    // Because hide() suspends, NavigateBack is dispatched only after this call returns.
    bottomSheetState.hide()
    actionHandler.handle(action = SettingsExchangeScreenAction.NavigateBack)
}
