/*
 * Receives scan results as string extras on one broadcast action and forwards each non-empty value
 * to onBarcodeScanned along with its mapped type. connect registers the receiver and disconnect
 * removes it. No driver handle is opened, and this class overrides no scan start or stop.
 */
package com.galnodex.component.device.terminal.barcode.vendor.chainway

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

class ChainwayBroadcast(
    context: Context,
    scannerParams: BarcodeScannerParams,
    listener: BarcodeScannerListener
) :
    HardwareBarcodeScanner(context, scannerParams, listener) {

    /**
     * Set to true in init; results reach this class only through the broadcast receiver.
     */
    override val isBroadcastMode: Boolean

    companion object {
        private const val CONNECT_ACTION = "com.scanner.broadcast"
        private const val BARCODE_TYPE_KEY = "CODE_TYPE"
        private const val BARCODE_VALUE_KEY = "data"
    }

    init {
        isBroadcastMode = true
    }

    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Intents with any other action are ignored, even though the filter already limits
            // delivery to CONNECT_ACTION.
            if (intent.action == CONNECT_ACTION) {
                val data = intent.getStringExtra(BARCODE_VALUE_KEY)
                val barcodeTypeRaw = intent.getStringExtra(BARCODE_TYPE_KEY)

                val barcodeType = getBarcodeType(barcodeTypeRaw)

                // A missing or empty value drops the whole scan, even when a type was sent; the
                // raw type string is forwarded unchanged and may be null.
                if (!data.isNullOrEmpty()) {
                    onBarcodeScanned(
                        BarcodeData(
                            value = data,
                            barcodeType = barcodeType,
                            rawBarcodeType = barcodeTypeRaw
                        )
                    )
                }
            }
        }
    }


    override fun connect(): Boolean {
        context.registerExportedBroadcastReceiver(
            broadcastReceiver,
            IntentFilter(CONNECT_ACTION)
        )
        // Always reports success, because registering the receiver gives no signal that a scanner
        // is present.
        return true
    }

    override fun disconnect() {
        context.safeUnregisterReceiver(broadcastReceiver)
    }

    private fun getBarcodeType(type: String?): BarcodeType {
        // Matching ignores case, so "ean13" maps to EAN; a null type falls to the else branch and
        // gives UNKNOWN.
        return when (type?.uppercase(Locale.getDefault())) {
            "PDF417" -> BarcodeType.PDF417
            "CODE128" -> BarcodeType.CODE128
            "DATAMATRIX" -> BarcodeType.DATA_MATRIX
            "EAN13" -> BarcodeType.EAN
            "EAN128" -> BarcodeType.GS1
            else -> BarcodeType.UNKNOWN
        }
    }
}
