/*
 * Receives decoded barcodes only as broadcast intents filtered by action and category. No driver
 * object is held, so connect and disconnect just register and unregister the receiver. Each
 * barcode string found in an intent is passed to onBarcodeScanned.
 */
package com.galnodex.component.device.terminal.barcode.vendor.datalogic

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.galnodex.component.device.registerExportedBroadcastReceiver
import com.galnodex.component.device.safeUnregisterReceiver
import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.component.device.terminal.barcode.BarcodeScannerListener
import com.galnodex.component.device.terminal.barcode.BarcodeScannerParams
import com.galnodex.component.device.terminal.barcode.HardwareBarcodeScanner

class DataLogicBroadcast(
    context: Context,
    scannerParams: BarcodeScannerParams,
    listener: BarcodeScannerListener
) : HardwareBarcodeScanner(context, scannerParams, listener) {

    override val isBroadcastMode = true

    override fun connect(): Boolean {
        // The category is added so intents that carry it still pass the filter; Android rejects an
        // intent whose categories are not all listed in the filter.
        context.registerExportedBroadcastReceiver(receiver, IntentFilter(INTENT_CONNECT_ACTION).apply {
            addCategory(INTENT_CONNECT_CATEGORY)
        })
        return true
    }

    override fun disconnect() {
        context.safeUnregisterReceiver(receiver)
    }

    /**
     * The receiver is initialized when the object is constructed, so it exists before connect can
     * reference it.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent or a missing barcode extra is ignored, and no empty result is
            // reported.
            intent?.getStringExtra(BARCODE_VALUE_KEY)?.let {
                onBarcodeScanned(data = BarcodeData(value = it))
            }
        }
    }

    companion object {
        private const val INTENT_CONNECT_ACTION = "com.datalogic.decodewedge.decode_action"
        private const val INTENT_CONNECT_CATEGORY = "com.datalogic.decodewedge.decode_category"
        /**
         * Extra key holding the decoded text, read as a string.
         */
        private const val BARCODE_VALUE_KEY = "com.datalogic.decode.intentwedge.barcode_string"
    }
}
