/*
 * Writes barcode values from scanner and NFC activity events into the screen state and ignores
 * every other event kind.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.barcodes.barcodeDetails

import com.galnodex.datamobile.toir.core.bus.ActivityEvent

import kotlinx.coroutines.flow.FlowCollector

/** Колектор подій ActivityEvent для підстановки відсканованого штрихкоду або першого запису NFC. */
internal class ActivityEventBarcodeCollector(
    private val screenState: NodeBarcodeDetailsScreenState,
) : FlowCollector<ActivityEvent> {

    override suspend fun emit(value: ActivityEvent) {
        when (value) {
            is ActivityEvent.BarcodeScanned -> screenState.updateBarcode(value.barcodeData.value)
            is ActivityEvent.NfcRead -> value.nfcData.records.firstOrNull()?.message?.let {
                screenState.updateBarcode(it)
            }
            else -> Unit
        }
    }
}
