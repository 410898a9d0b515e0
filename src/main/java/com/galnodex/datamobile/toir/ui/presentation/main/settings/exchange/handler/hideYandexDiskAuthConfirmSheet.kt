/*
 * Closes the open sheet with the same bottomSheetState.hide() call.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.handler

internal suspend fun SettingsExchangeScreenBottomSheetHandler.hideYandexDiskAuthConfirmSheet() {
    bottomSheetState.hide()
}
