/*
 * Closes the confirmation sheet, then asks the given action handler to start Yandex Disk
 * authorization.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.handler

import com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.SettingsExchangeScreenAction

internal suspend fun SettingsExchangeScreenBottomSheetHandler.startYandexDiskAuthorizationAfterConfirm(
    actionHandler: SettingsExchangeActionHandler,
) {
    // The sheet is hidden first, so the StartYandexDiskAuthorization action is dispatched only
    // after hide() returns.
    bottomSheetState.hide()
    actionHandler.handle(action = SettingsExchangeScreenAction.StartYandexDiskAuthorization)
}
