/*
 * Hides the shared bottom sheet, then saves an edited online certificate password into the screen
 * state.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.handler

import com.galnodex.component.ui.element.bottomsheet.EditValueBottomSheetResult

internal class HideAndUpdateOnlineCertificatePassword(
    private val handler: SettingsExchangeScreenBottomSheetHandler,
    private val result: EditValueBottomSheetResult<String>,
) {

    suspend operator fun invoke() {
        handler.bottomSheetState.hide()
        // A null data value skips the update, so the stored password stays as it was.
        result.data?.let { handler.screenState.updateOnlineCertificatePassword(it) }
    }

}
