/*
 * Receives scan results as broadcast intents and forwards them to the shared
 * HardwareBarcodeScanner callback. connect registers the receiver for the DATA_SCAN action and
 * disconnect removes it, and each broadcast's text and integer type extras become one BarcodeData.
 */
package com.galnodex.component.device.terminal.barcode.vendor.atol.smartdroid

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.galnodex.component.device.registerExportedBroadcastReceiver
import com.galnodex.component.device.safeUnregisterReceiver
import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.component.device.terminal.barcode.BarcodeScannerListener
import com.galnodex.component.device.terminal.barcode.BarcodeScannerParams
import com.galnodex.component.device.terminal.barcode.BarcodeType
import com.galnodex.component.device.terminal.barcode.HardwareBarcodeScanner

class SmartDroid(
    context: Context,
    scannerParams: BarcodeScannerParams,
    listener: BarcodeScannerListener
) : HardwareBarcodeScanner(
    internalContext = context,
    scannerParams = scannerParams,
    listener = listener
) {

    override val isBroadcastMode: Boolean = true
    override val isCanChangeScanButton: Boolean = false

    /**
     * Always reports success and does not wait for or check any response from the scanner.
     */
    override fun connect(): Boolean {
        context.registerExportedBroadcastReceiver(receiver, IntentFilter(CONNECT_ACTION))
        return true
    }

    override fun disconnect() {
        context.safeUnregisterReceiver(receiver)
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing text extra becomes an empty string and a missing type becomes 0, which
            // maps to UNKNOWN; the raw type keeps the decimal number, so type 27 gives DATA_MATRIX
            // with raw type "27".
            val barcodeString = intent.getStringExtra(DATA_STRING) ?: ""
            val dataType = intent.getIntExtra(BC_TYPE, 0)
            onBarcodeScanned(BarcodeData(barcodeString, getBarcodeType(dataType), "$dataType"))
        }
    }

    /**
     * Any code outside the five listed, including the default 0, maps to UNKNOWN.
     */
    private fun getBarcodeType(value: Int): BarcodeType {
        return when (value) {
            3 -> BarcodeType.CODE128
            11 -> BarcodeType.EAN
            17 -> BarcodeType.PDF417
            27 -> BarcodeType.DATA_MATRIX
            48 -> BarcodeType.GS1
            else -> BarcodeType.UNKNOWN
        }
    }

    companion object {
        private const val DATA_STRING = "com.hht.emdk.datawedge.data_string"
        private const val BC_TYPE = "com.hht.emdk.datawedge.data_type"
        private const val CONNECT_ACTION = "DATA_SCAN"
    }
}
