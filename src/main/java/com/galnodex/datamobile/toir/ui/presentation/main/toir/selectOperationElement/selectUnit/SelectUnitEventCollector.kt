/*
 * Collects activity-wide events for the unit-selection screen and forwards barcode, NFC and RFID
 * reads to the matching view-model methods.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit

import com.galnodex.datamobile.toir.core.bus.ActivityEvent

import kotlinx.coroutines.flow.FlowCollector

internal class SelectUnitEventCollector(
    private val viewModel: SelectUnitViewModel,
) : FlowCollector<ActivityEvent> {
    override suspend fun emit(value: ActivityEvent) {
        // Each payload is passed on unchanged, and every other event kind is ignored without
        // effect.
        when (value) {
            is ActivityEvent.BarcodeScanned -> viewModel.onBarcodeScanned(value.barcodeData)
            is ActivityEvent.NfcRead -> viewModel.onNfcRead(value.nfcData)
            is ActivityEvent.RfidRead -> viewModel.onRfidRead(value.rfidData)
            else -> {}
        }
    }
}
