/*
 * Handles the work mode picker result: the sheet is hidden first, then a change is requested only
 * when a different mode was picked, with Demo needing confirmation.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.license.handler

import com.galnodex.component.ui.element.bottomsheet.FlowListBottomSheetResult
import com.galnodex.datamobile.toir.licensing.LicenseWorkMode
import com.galnodex.datamobile.toir.ui.presentation.main.operations.license.LicenseScreenAction

/**
 * Обработчик выбора режима работы лицензии.
 */
suspend fun LicenseScreenBottomSheetHandler.selectWorkModeResultHandler(
    selectedWorkModeResult: FlowListBottomSheetResult<LicenseWorkMode>,
    actionHandler: LicenseActionHandler
) {
    bottomSheetState.hide()
    // A null selection ends here with the sheet already closed.
    val data = selectedWorkModeResult.data ?: return
    if (screenState.licenseWorkMode != data) {
        if (data == LicenseWorkMode.Demo) {
            actionHandler.handle(LicenseScreenAction.ShowConfirmEnableDemoWorkMode)
        } else {
            actionHandler.handle(LicenseScreenAction.ChangeWorkMode(data))
        }
    }
}
