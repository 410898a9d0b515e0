/*
 * While on screen, passes barcode, NFC and RFID events from the activity event flow to the
 * matching view-model handler. Every other event type is ignored.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.searchRfid

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import com.galnodex.datamobile.toir.core.bus.ActivityEvent

import kotlinx.coroutines.flow.Flow

@Composable
internal fun SearchRfidEventCollector(
    activityEvents: Flow<ActivityEvent>,
    viewModel: SearchRfidViewModel
) {
    // Collection restarts when either the event flow or the view model instance changes.
    LaunchedEffect(activityEvents, viewModel) {
        activityEvents.collect { event ->
            when (event) {
                is ActivityEvent.BarcodeScanned -> viewModel.onBarcodeScanned(event.barcodeData)
                is ActivityEvent.NfcRead -> viewModel.onNfcRead(event.nfcData)
                is ActivityEvent.RfidRead -> viewModel.onRfidRead(event.rfidData)
                else -> {}
            }
        }
    }
}
