/*
 * Handles a commit of the web protocol scheme list. It hides the sheet first, then passes the
 * scheme to screenState only when the result carries one; otherwise the stored scheme stays.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.handler

import com.galnodex.component.ui.element.bottomsheet.FlowListBottomSheetResult
import com.galnodex.datamobile.toir.domain.enums.WebProtocolScheme

internal suspend fun handleOnlineWebProtocolSchemeSelected(
    handler: SettingsExchangeScreenBottomSheetHandler,
    result: FlowListBottomSheetResult<WebProtocolScheme>
) {
    handler.bottomSheetState.hide()
    result.data?.let {
        handler.screenState.updateOnlineWebProtocolScheme(it)
    }
}
