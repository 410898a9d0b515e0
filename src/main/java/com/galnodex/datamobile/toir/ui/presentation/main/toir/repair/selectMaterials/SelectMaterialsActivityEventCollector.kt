/*
 * Turns activity-level events into screen actions for the material selection screen. Scanned
 * barcodes pass straight through as HandleScanBarcode, while NFC reads are reshaped into the same
 * action by wrapping a record's message in BarcodeData, so both inputs reach one scan path. All
 * other events are ignored.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials

import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.datamobile.toir.core.bus.ActivityEvent
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials.handler.SelectMaterialsActionHandler

import kotlinx.coroutines.flow.FlowCollector

internal class SelectMaterialsActivityEventCollector(
    private val actionHandler: SelectMaterialsActionHandler
) : FlowCollector<ActivityEvent> {
    override suspend fun emit(value: ActivityEvent) {
        when (value) {
            is ActivityEvent.BarcodeScanned -> actionHandler.handle(
                SelectMaterialsScreenAction.HandleScanBarcode(value.barcodeData)
            )

            is ActivityEvent.NfcRead -> {
                // Only the first NFC record is read; any later records are dropped.
                val firstRecord = value.nfcData.records.firstOrNull()
                // When there are no records or the message is null, nothing is dispatched.
                firstRecord?.message?.let {
                    actionHandler.handle(
                        SelectMaterialsScreenAction.HandleScanBarcode(
                            BarcodeData(it)
                        )
                    )
                }
            }

            else -> {}
        }
    }
}
