/*
 * Handles a commit of the exchange type list. It hides the sheet first, then stores the chosen
 * type through screenState only when the result carries one, so an empty result keeps the old
 * type.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.handler

import com.galnodex.component.ui.element.bottomsheet.FlowListBottomSheetResult
import com.galnodex.datamobile.toir.domain.enums.ExchangeType

internal suspend fun handleExchangeTypeSelected(
    handler: SettingsExchangeScreenBottomSheetHandler,
    result: FlowListBottomSheetResult<ExchangeType>
) {
    handler.bottomSheetState.hide()
    result.data?.let {
        handler.screenState.updateExchangeType(it)
    }
}
