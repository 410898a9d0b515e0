/*
 * Routes barcode and RFID scans either to the main screen or to the inner bottom sheet, based on
 * the sheet's current value. Both destinations are always set together, so the two scan kinds
 * never point at different targets.
 */
package com.galnodex.datamobile.toir.ui.base.view

import androidx.compose.material.BottomSheetValue
import com.galnodex.component.ui.element.bottomsheet.inner.InnerBottomSheetState
import com.galnodex.datamobile.toir.ui.base.AppScreenState

/**
 * Syncs [appScreenState] barcode/RFID scan destinations from [innerBottomSheetState] visibility.
 */
suspend fun syncScanDestinations(
    innerBottomSheetState: InnerBottomSheetState,
    appScreenState: AppScreenState,
) {
    // Any value other than Collapsed or Expanded leaves both destinations as they were.
    when (innerBottomSheetState.sheetState.currentValue) {
        BottomSheetValue.Collapsed -> {
            appScreenState.applyBarcodeScanDestination(AppScreenState.ScanDestination.MAIN)
            appScreenState.applyRfidScanDestination(AppScreenState.ScanDestination.MAIN)
        }

        BottomSheetValue.Expanded -> {
            appScreenState.applyBarcodeScanDestination(AppScreenState.ScanDestination.INNER_BOTTOM_SHEET)
            appScreenState.applyRfidScanDestination(AppScreenState.ScanDestination.INNER_BOTTOM_SHEET)
        }

        else -> {}
    }
}
