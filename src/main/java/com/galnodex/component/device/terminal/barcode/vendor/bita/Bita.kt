/*
 * Receives scans from Bita terminals as com.scanner.broadcast intents. connect registers an
 * exported receiver for that action and disconnect unregisters it; no commands are sent to the
 * device. The receiver reads the value and type-name extras, maps the name to a BarcodeType, and
 * forwards non-empty values to onBarcodeScanned.
 */
package com.galnodex.component.device.terminal.barcode.vendor.bita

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

import java.util.Locale

class Bita(
    context: Context,
    scannerParams: BarcodeScannerParams,
    listener: BarcodeScannerListener
) : HardwareBarcodeScanner(context, scannerParams, listener) {

    companion object {
        private const val BARCODE_VALUE_KEY = "data"
        private const val BARCODE_TYPE_KEY = "CODE_TYPE"
        private const val CONNECT_ACTION = "com.scanner.broadcast"
    }

    override val isBroadcastMode: Boolean = true

    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == CONNECT_ACTION) {
                val barcodeValue = intent.getStringExtra(BARCODE_VALUE_KEY)
                val barcodeTypeName = intent.getStringExtra(BARCODE_TYPE_KEY)
                val barcodeType = getBarcodeType(barcodeTypeName)
                // Null or empty values are dropped and no event is raised. The raw type name,
                // which may be null, is passed through unchanged.
                if (!barcodeValue.isNullOrEmpty()) {
                    onBarcodeScanned(BarcodeData(barcodeValue, barcodeType, barcodeTypeName))
                }
            }
        }
    }

    override fun connect(): Boolean {
        context.registerExportedBroadcastReceiver(
            broadcastReceiver,
            IntentFilter(CONNECT_ACTION)
        )
        // Reports success without checking the device.
        return true
    }

    override fun disconnect() {
        context.safeUnregisterReceiver(broadcastReceiver)
    }

    /**
     * Matching ignores case by uppercasing with the default locale, so "ean13" becomes "EAN13" and
     * maps to EAN. Null and unlisted names give UNKNOWN.
     */
    private fun getBarcodeType(type: String?): BarcodeType {
        return when (type?.uppercase(Locale.getDefault())) {
            "CODE128" -> BarcodeType.CODE128
            "EAN128" -> BarcodeType.GS1
            "DATAMATRIX" -> BarcodeType.DATA_MATRIX
            "PDF417" -> BarcodeType.PDF417
            "EAN13" -> BarcodeType.EAN
            else -> BarcodeType.UNKNOWN
        }
    }
}
