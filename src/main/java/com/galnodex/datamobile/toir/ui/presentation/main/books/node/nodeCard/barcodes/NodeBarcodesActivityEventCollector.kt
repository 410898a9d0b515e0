/*
 * Reacts to activity-level events while the node's barcodes are shown by opening the barcode
 * details form in add-new mode for this node. A scanned barcode supplies its value directly. An
 * NFC read supplies the message of its first record. Every other event type is ignored.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.barcodes

import com.galnodex.datamobile.toir.core.bus.ActivityEvent
import com.galnodex.datamobile.toir.domain.enums.TypeOpenBarcodeForm
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.navigation.destinations.AppDestinations
import kotlinx.coroutines.flow.FlowCollector

/**
 * nodeId is passed unchanged to each form this collector opens, so every new barcode is tied to
 * this node.
 */
class NodeBarcodesActivityEventCollector(
    private val navigator: Navigator,
    private val nodeId: String,
) : FlowCollector<ActivityEvent> {
    override suspend fun emit(value: ActivityEvent) {
        when (value) {
            is ActivityEvent.BarcodeScanned -> {
                navigator.navigate(
                    AppDestinations.Main.Books.Units.UnitCard.Nodes.NodeCard.Barcodes.BarcodeDetails.data(
                        nodeId = nodeId,
                        barcode = value.barcodeData.value,
                        operationTypeValue = TypeOpenBarcodeForm.ADD_NEW_BC.value,
                    )
                )
            }

            is ActivityEvent.NfcRead -> {
                // The message of the first NFC record is used as the new barcode value
                value.nfcData.records.firstOrNull()?.let {
                    // If the read has no records, or its first record has a null message, nothing
                    // is opened. Later records are never checked.
                    val message = it.message
                    if (message != null) {
                        navigator.navigate(
                            AppDestinations.Main.Books.Units.UnitCard.Nodes.NodeCard.Barcodes.BarcodeDetails.data(
                                nodeId = nodeId,
                                barcode = message,
                                operationTypeValue = TypeOpenBarcodeForm.ADD_NEW_BC.value,
                            )
                        )
                    }
                }
            }

            else -> {}
        }
    }
}
