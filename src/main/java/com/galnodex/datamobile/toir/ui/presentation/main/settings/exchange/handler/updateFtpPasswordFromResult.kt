/*
 * Hides the sheet, then stores the edited string from the result as the screen state's FTP
 * password.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.handler

import com.galnodex.component.ui.element.bottomsheet.EditValueBottomSheetResult

internal suspend fun SettingsExchangeScreenBottomSheetHandler.updateFtpPasswordFromResult(
    result: EditValueBottomSheetResult<String>,
) {
    bottomSheetState.hide()
    // With a null result.data, updateFtpPassword is skipped and the old password stays.
    result.data?.let { newValue ->
        screenState.updateFtpPassword(newValue)
    }
}
