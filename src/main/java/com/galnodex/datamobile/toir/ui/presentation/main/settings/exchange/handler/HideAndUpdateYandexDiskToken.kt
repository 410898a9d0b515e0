/*
 * Hides a separately supplied bottom sheet state, not the handler's own sheet, then saves an
 * edited Yandex Disk token into the screen state.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.handler

import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.component.ui.element.bottomsheet.EditValueBottomSheetResult

internal class HideAndUpdateYandexDiskToken(
    private val handler: SettingsExchangeScreenBottomSheetHandler,
    private val bottomSheetState: AppBottomSheetState,
    private val result: EditValueBottomSheetResult<String>,
) {

    suspend operator fun invoke() {
        // This is the injected sheet state, which may differ from handler.bottomSheetState.
        bottomSheetState.hide()
        result.data?.let { handler.screenState.updateYandexDiskToken(it) }
    }

}
