/*
 * Hides the sheet, then parses the edited text as an Int and stores it as the FTP port.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.handler

import com.galnodex.component.ui.element.bottomsheet.EditValueBottomSheetResult

internal suspend fun SettingsExchangeScreenBottomSheetHandler.updateFtpPortFromResult(
    result: EditValueBottomSheetResult<String>,
) {
    bottomSheetState.hide()
    // Text that does not parse is dropped without updating: "2121" becomes port 2121, but "21a"
    // gives null and the port stays unchanged.
    result.data?.toIntOrNull()?.let { newValue ->
        screenState.updateFtpPort(newValue)
    }
}
