package com.galnodex.datamobile.toir.ui.presentation.main.operations.license

import com.galnodex.datamobile.toir.ui.presentation.main.operations.license.handler.LicenseActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.operations.license.handler.LicenseScreenBottomSheetHandler

/**
 * Extension для делегирования событий BottomSheet
 */
suspend fun LicenseScreenBottomSheetHandler.handleBottomSheetEvent(
    event: LicenseScreenEvent.BottomSheet,
    actionHandler: LicenseActionHandler
) {
    // Every bottom sheet event reaches handle unchanged, together with the same action handler.
    handle(event, actionHandler)
}
