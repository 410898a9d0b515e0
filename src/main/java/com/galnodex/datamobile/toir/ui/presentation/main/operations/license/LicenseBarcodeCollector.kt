/*
 * Collects activity events and acts only on barcode scans. It passes the scanned value, the screen
 * state and the action handler to onBarcodeScanned, then hides the bottom sheet. Any other event
 * is ignored.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.license

import com.galnodex.datamobile.toir.core.bus.ActivityEvent
import com.galnodex.datamobile.toir.ui.base.view.ContentBottomSheetState
import com.galnodex.datamobile.toir.ui.presentation.main.operations.license.handler.LicenseActionHandler
import kotlinx.coroutines.flow.FlowCollector

internal class LicenseBarcodeCollector(
    private val screenState: LicenseScreenState,
    private val actionHandler: LicenseActionHandler,
    private val bottomSheetState: ContentBottomSheetState,
) : FlowCollector<ActivityEvent> {

    override suspend fun emit(event: ActivityEvent) {
        if (event is ActivityEvent.BarcodeScanned) {
            onBarcodeScanned(
                barcode = event.barcodeData.value,
                screenState = screenState,
                handler = actionHandler,
            )
            // Runs only after onBarcodeScanned returns, so the sheet closes once the scan has been
            // handled.
            bottomSheetState.hide()
        }
    }

}
