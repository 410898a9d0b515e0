/*
 * Feeds scanner and NFC events into the barcode details screen state, so either input source
 * replaces the barcode being edited, and any other activity event is ignored.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.barcodes.barcodeDetails

import com.galnodex.datamobile.toir.core.bus.ActivityEvent
import kotlinx.coroutines.flow.FlowCollector

class ActivityEventCollector(private val screenState: UnitBarcodeDetailsScreenState) :
    FlowCollector<ActivityEvent> {

    override suspend fun emit(event: ActivityEvent) {
        when (event) {
            is ActivityEvent.BarcodeScanned -> {
                screenState.updateBarcode(event.barcodeData.value)
            }

            // Only the first NFC record is used as the barcode value
            is ActivityEvent.NfcRead -> {
                // When there are no records, or the first record has a null message, the state
                // stays unchanged.
                event.nfcData.records.firstOrNull()?.message?.let { screenState.updateBarcode(it) }
            }

            else -> {}
        }
    }
}
