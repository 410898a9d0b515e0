/*
 * Handles a commit of the certificate protocol list. It hides the sheet, then stores the protocol
 * through screenState only if the result holds one; an empty result changes nothing.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.handler

import com.galnodex.component.ui.element.bottomsheet.FlowListBottomSheetResult
import com.galnodex.datamobile.toir.domain.enums.WebProtocol

internal suspend fun handleOnlineCertificateProtocolSelected(
    handler: SettingsExchangeScreenBottomSheetHandler,
    result: FlowListBottomSheetResult<WebProtocol>
) {
    handler.bottomSheetState.hide()
    result.data?.let {
        handler.screenState.updateOnlineCertificateProtocol(it)
    }
}
