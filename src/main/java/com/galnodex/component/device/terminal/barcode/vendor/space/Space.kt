package com.galnodex.component.device.terminal.barcode.vendor.space

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.galnodex.component.device.registerExportedBroadcastReceiver
import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.component.device.terminal.barcode.BarcodeScannerListener
import com.galnodex.component.device.terminal.barcode.BarcodeScannerParams
import com.galnodex.component.device.terminal.barcode.BarcodeType
import com.galnodex.component.device.terminal.barcode.HardwareBarcodeScanner

/**
 * Hardware scanner implementation for SPACE brand devices.
 *
 * This class extends [HardwareBarcodeScanner] and provides the logic for
 * interacting with SPACE barcode scanners. It handles the registration and management of
 * broadcast receivers to receive barcode scan results.
 *
 * It is important to note that this implementation is tailored to the specific broadcast
 * mechanism used by SPACE devices. It relies on the `com.barcode.sendBroadcast` action
 * and the corresponding extras ("BARCODE" and "BARNAME") to extract the barcode data and type.
 *
 * @param context The application context.
 *
 * @see [HardwareBarcodeScanner]
 * @see [BarcodeData]
 */
class Space(
    context: Context,
    scannerParams: BarcodeScannerParams,
    listener: BarcodeScannerListener,
) : HardwareBarcodeScanner(context, scannerParams, listener) {

    companion object {
        private const val BROADCAST_ACTION = "com.barcode.sendBroadcast"
        private const val INTENT_EXTRA_BARCODE_STRING = "BARCODE"
        private const val INTENT_EXTRA_BARCODE_TYPE_STRING = "BARNAME"
    }

    /**
     * Indicates whether the scanner operates in broadcast mode.
     * @return `true` as SPACE scanners operate in broadcast mode.
     */
    override val isBroadcastMode: Boolean
        get() = true

    /**
     * Broadcast receiver for handling incoming barcode scan results from the SPACE scanner.
     *
     * This receiver listens for specific intents broadcast by the SPACE scanning service
     * and extracts the barcode data and type from the intent's extras.
     */
    private val scanResultReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.getStringExtra(INTENT_EXTRA_BARCODE_STRING)?.let { barcode ->
                val typeName = intent.getStringExtra(INTENT_EXTRA_BARCODE_TYPE_STRING)
                onBarcodeScanned(data = BarcodeData(
                    value = barcode,
                    barcodeType = getBarcodeTypeById(typeName),
                    rawBarcodeType = typeName
                ))
            }
        }
    }

    /**
     * Registers the broadcast receiver to listen for barcode scan results.
     *
     * @return `true` to indicate success.
     */
    override fun connect(): Boolean {
        context.registerExportedBroadcastReceiver(
            receiver = scanResultReceiver,
            IntentFilter(BROADCAST_ACTION)
        )
        return true
    }

    /**
     * Unregisters the broadcast receiver to stop listening for barcode scan results.
     */
    override fun disconnect() {
        context.unregisterReceiver(scanResultReceiver)
    }

    /**
     * Maps a SPACE specific barcode type ID to a [BarcodeType].
     *
     * @param id The SPACE barcode type ID.
     * @return The corresponding [BarcodeType], or [BarcodeType.UNKNOWN] if not recognized.
     */
    private fun getBarcodeTypeById(id: String?): BarcodeType {
        return when (id) {
            "PDF417" -> BarcodeType.PDF417
            "Data Matrix" -> BarcodeType.DATA_MATRIX
            "EAN /UPC Composite" -> BarcodeType.GS1
            "QR Code" -> BarcodeType.QR_CODE
            "Code 128" -> BarcodeType.CODE128
            "EAN-13" -> BarcodeType.EAN
            else -> BarcodeType.UNKNOWN
        }
    }

}
