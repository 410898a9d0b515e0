/*
 * Receives barcodes as broadcast intents for a single action and forwards each value to
 * onBarcodeScanned. There is no driver handle, so connect only registers the receiver and
 * disconnect only unregisters it. Every matching intent produces a callback, even when it carries
 * no barcode text.
 */
package com.galnodex.component.device.terminal.barcode.vendor.globalpos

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

class GlobalPos(
    context: Context,
    scannerParams: BarcodeScannerParams,
    listener: BarcodeScannerListener
) : HardwareBarcodeScanner(context, scannerParams, listener) {

    override val isBroadcastMode = true

    override fun connect(): Boolean {
        context.registerExportedBroadcastReceiver(receiver, IntentFilter(CONNECT_ACTION))
        return true
    }

    override fun disconnect() {
        context.safeUnregisterReceiver(receiver)
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Only CONNECT_ACTION is handled; a null intent or any other action produces no
            // callback.
            when (intent?.action) {
                CONNECT_ACTION -> {
                    // A missing extra becomes an empty string that is still reported as a scan.
                    onBarcodeScanned(
                        data = BarcodeData(
                            value = intent.getStringExtra(BARCODE_VALUE_KEY).orEmpty()
                        )
                    )
                }
            }
        }
    }

    companion object {
        private const val CONNECT_ACTION = "com.android.scanservice.scancontext"
        /**
         * Extra key for the barcode text; the match is case-sensitive, so the capitalization must
         * match what the sender uses.
         */
        private const val BARCODE_VALUE_KEY = "Scan_context"
    }
}
