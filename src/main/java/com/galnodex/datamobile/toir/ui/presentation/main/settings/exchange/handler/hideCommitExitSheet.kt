/*
 * Suspends while the handler's bottomSheetState hides the open sheet.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.handler

internal suspend fun SettingsExchangeScreenBottomSheetHandler.hideCommitExitSheet() {
    bottomSheetState.hide()
}
