/*
 * Hides the sheet, then writes the edited string from the result into the screen state's FTP
 * login.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.handler

import com.galnodex.component.ui.element.bottomsheet.EditValueBottomSheetResult

internal suspend fun SettingsExchangeScreenBottomSheetHandler.updateFtpLoginFromResult(
    result: EditValueBottomSheetResult<String>,
) {
    bottomSheetState.hide()
    // With a null result.data the login is left as it was.
    result.data?.let { newValue ->
        screenState.updateFtpLogin(newValue)
    }
}
