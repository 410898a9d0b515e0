/*
 * Hides the sheet and then copies the edited string, if any, into the screen state's FTP address.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.handler

import com.galnodex.component.ui.element.bottomsheet.EditValueBottomSheetResult

internal suspend fun SettingsExchangeScreenBottomSheetHandler.updateFtpAddressFromResult(
    result: EditValueBottomSheetResult<String>,
) {
    bottomSheetState.hide()
    // A null result.data leaves the stored address unchanged, but the sheet is still hidden.
    result.data?.let { newValue ->
        screenState.updateFtpAddress(newValue)
    }
}
