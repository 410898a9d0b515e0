/*
 * Waits for the bottom sheet to close, then dispatches LicenseScreenAction.UnbindLicense to the
 * action handler.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.license.handler

import com.galnodex.datamobile.toir.ui.presentation.main.operations.license.LicenseScreenAction

/**
 * Обработчик отвязывания лицензии после закрытия нижней шторки.
 */
suspend fun LicenseScreenBottomSheetHandler.unbindLicenseAfterHide(actionHandler: LicenseActionHandler) {
    bottomSheetState.hide()
    actionHandler.handle(LicenseScreenAction.UnbindLicense)
}
