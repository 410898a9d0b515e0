/*
 * Hides the shared bottom sheet, then saves the endpoint built from the entered input data into
 * the screen state.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.handler

import com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.ExchangeEndpointInputData

internal class HideAndUpdateOnlineEndpoint(
    private val handler: SettingsExchangeScreenBottomSheetHandler,
    private val endpointInputData: ExchangeEndpointInputData,
) {

    suspend operator fun invoke() {
        handler.bottomSheetState.hide()
        // There is no null check here, so the converted endpoint string is saved every time.
        handler.screenState.updateOnlineEndpoint(endpointInputData.toEndpointString())
    }

}
