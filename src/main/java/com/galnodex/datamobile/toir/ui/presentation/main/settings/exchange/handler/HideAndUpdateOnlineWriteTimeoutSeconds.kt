/*
 * Hides the shared bottom sheet, then saves an edited online write timeout, in seconds, into the
 * screen state.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.handler

import com.galnodex.component.ui.element.bottomsheet.EditValueBottomSheetResult

internal class HideAndUpdateOnlineWriteTimeoutSeconds(
    private val handler: SettingsExchangeScreenBottomSheetHandler,
    private val result: EditValueBottomSheetResult<Int>,
) {

    suspend operator fun invoke() {
        handler.bottomSheetState.hide()
        // A null data value leaves the timeout unchanged.
        result.data?.let { handler.screenState.updateOnlineWriteTimeoutSeconds(it) }
    }

}
