/*
 * Collects activity events and reacts only to scanned barcodes, passing the barcode data to
 * onBarcodeScanned together with the sign-in view model, screen state and bottom sheet state held
 * by this collector.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.signIn

import com.galnodex.datamobile.toir.core.bus.ActivityEvent
import com.galnodex.datamobile.toir.ui.base.view.ContentBottomSheetState

import kotlinx.coroutines.flow.FlowCollector

internal class SignInBarcodeCollector(
    private val viewModel: SignInViewModel,
    private val screenState: SignInScreenState,
    private val bottomSheetState: ContentBottomSheetState,
) : FlowCollector<ActivityEvent> {

    override suspend fun emit(value: ActivityEvent) {
        // Every other event type is ignored, and emit then returns with no effect.
        if (value is ActivityEvent.BarcodeScanned) {
            onBarcodeScanned(
                barcodeData = value.barcodeData,
                viewModel = viewModel,
                screenState = screenState,
                bottomSheetState = bottomSheetState,
            )
        }
    }
}
