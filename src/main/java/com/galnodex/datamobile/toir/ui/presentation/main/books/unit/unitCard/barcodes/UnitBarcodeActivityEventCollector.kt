/*
 * Collects activity-wide events for one unit's barcode screen. It turns barcode scans and NFC
 * reads into navigation to the barcode details destination in add-new mode. The unit id fixed at
 * construction goes with every navigation, and all other event types are ignored.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.barcodes

import com.galnodex.datamobile.toir.core.bus.ActivityEvent
import com.galnodex.datamobile.toir.domain.enums.TypeOpenBarcodeForm
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.navigation.destinations.AppDestinations

import kotlinx.coroutines.flow.FlowCollector

internal class UnitBarcodeActivityEventCollector(
    private val navigator: Navigator,
    private val unitId: String
) : FlowCollector<ActivityEvent> {

    override suspend fun emit(value: ActivityEvent) {
        when (value) {
            is ActivityEvent.BarcodeScanned -> {
                // The scanned value is passed to the details destination unchanged.
                navigator.navigate(
                    AppDestinations.Main.Books.Units.UnitCard.UnitBarcodes.UnitBarcodeDetails.data(
                        unitId,
                        barcode = value.barcodeData.value,
                        operationTypeValue = TypeOpenBarcodeForm.ADD_NEW_BC.value
                    )
                )
            }

            is ActivityEvent.NfcRead -> {
                // Only the first NFC record is read. If there are no records or its message is
                // null, nothing happens and the form is not opened.
                value.nfcData.records.firstOrNull()?.message?.let { barcodeValue ->
                    navigator.navigate(
                        AppDestinations.Main.Books.Units.UnitCard.UnitBarcodes.UnitBarcodeDetails.data(
                            unitId,
                            barcode = barcodeValue,
                            operationTypeValue = TypeOpenBarcodeForm.ADD_NEW_BC.value
                        )
                    )
                }
            }

            else -> {}
        }
    }
}
