/*
 * Handles a commit of the load encoding list. The sheet is hidden first, and
 * updateLoadEncodingType is called only when the result holds an encoding.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.handler

import com.galnodex.component.ui.element.bottomsheet.FlowListBottomSheetResult
import com.galnodex.datamobile.toir.domain.enums.Encoding

internal suspend fun handleLoadEncodingSelected(
    handler: SettingsExchangeScreenBottomSheetHandler,
    result: FlowListBottomSheetResult<Encoding>
) {
    handler.bottomSheetState.hide()
    result.data?.let {
        handler.screenState.updateLoadEncodingType(it)
    }
}
