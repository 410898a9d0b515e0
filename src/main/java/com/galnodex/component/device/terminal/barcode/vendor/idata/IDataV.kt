/*
 * Receives scan results as broadcasts: connect registers an exported receiver for ACTION and
 * disconnect unregisters it. Each intent's value extra becomes a BarcodeData. That BarcodeData
 * also holds a BarcodeType mapped from the integer type extra, and that integer as text.
 */
package com.galnodex.component.device.terminal.barcode.vendor.idata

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

/**
 * Realization of a [HardwareBarcodeScanner] for IDataV terminals. Uses BroadcastReceiver for barcode results
 */
class IDataV(
    context: Context,
    scannerParams: BarcodeScannerParams,
    listener: BarcodeScannerListener
) : HardwareBarcodeScanner(context, scannerParams, listener) {

    /**
     * Declared true here; results reach this scanner only through broadcastReceiver, and no scan
     * calls are overridden.
     */
    override val isBroadcastMode: Boolean = true

    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Null intents and intents with another action are ignored, and missing or empty
            // values give no callback.
            intent ?: return
            if (intent.action == ACTION) {
                val barcode: String? = intent.getStringExtra(BARCODE_VALUE_KEY)
                if (barcode.isNullOrEmpty()) return
                // A missing type extra defaults to 0, which maps to UNKNOWN and is passed on as
                // "0".
                val barCodeTypeCode = intent.getIntExtra(BARCODE_TYPE_KEY, 0)
                val barCodeType = getBarcodeType(barCodeTypeCode)
                onBarcodeScanned(BarcodeData(barcode, barCodeType, barCodeTypeCode.toString()))
            }
        }
    }

    override fun connect(): Boolean {
        context.registerExportedBroadcastReceiver(broadcastReceiver, IntentFilter(ACTION))
        return true
    }

    override fun disconnect() {
        context.safeUnregisterReceiver(broadcastReceiver)
    }

    /**
     * Maps the integer type code to a BarcodeType; codes 121 and 73 both give GS1, and any
     * unlisted code gives UNKNOWN.
     */
    private fun getBarcodeType(barCodeTypeCode: Int): BarcodeType =
        when (barCodeTypeCode) {
            121, 73 -> BarcodeType.GS1
            106 -> BarcodeType.CODE128
            100 -> BarcodeType.EAN
            114 -> BarcodeType.PDF417
            119 -> BarcodeType.DATA_MATRIX
            else -> BarcodeType.UNKNOWN
        }

    /**
     * The receiver filters on ACTION and reads these keys, so changing any of them changes which
     * intents produce results.
     */
    private companion object {
        private const val BARCODE_VALUE_KEY = "value"
        private const val BARCODE_TYPE_KEY = "type"
        private const val ACTION = "android.intent.action.SCANRESULT"
    }
}
