/*
 * Receives scan results as broadcasts carrying SCAN_ACTION, and also drives the vendor ScanDevice
 * directly. connect registers the receiver first and then tries to open the driver. If opening
 * fails, scanDevice stays null, so later stop and close calls do nothing. Each broadcast is
 * decoded into a UTF-8 string and classified by type, preferring the aim id over the type name.
 * The result goes to onBarcodeScanned, after which the scan is stopped. disconnect unregisters the
 * receiver and closes the driver.
 */
package com.galnodex.component.device.terminal.barcode.vendor.csimobione

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.device.ScanDevice
import com.galnodex.component.device.registerExportedBroadcastReceiver
import com.galnodex.component.device.safeUnregisterReceiver
import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.component.device.terminal.barcode.BarcodeScannerListener
import com.galnodex.component.device.terminal.barcode.BarcodeScannerParams
import com.galnodex.component.device.terminal.barcode.BarcodeType
import com.galnodex.component.device.terminal.barcode.HardwareBarcodeScanner

class CsiMobyOne(
    context: Context,
    scannerParams: BarcodeScannerParams,
    listener: BarcodeScannerListener
) : HardwareBarcodeScanner(context, scannerParams, listener) {

    override var isCanChangeScanButton = false

    override val isBroadcastMode = true

    private var scanDevice: ScanDevice? = null

    private val scanReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // An intent without the barcode byte extra is dropped without any callback.
            val barcodeBytes = intent.getByteArrayExtra(BARCODE_ARG) ?: return
            // The length extra is clamped to the byte array. For 20 bytes, a length of 25 gives
            // 20, a negative length gives 0, and a missing length gives 0, which yields an empty
            // barcode.
            val barcodeLength = intent.getIntExtra(LENGTH_ARG, 0).coerceIn(0, barcodeBytes.size)
            val aimId = intent.getByteArrayExtra(AIMID_ARG)
            val barcodeType = intent.getStringExtra(BARCODE_TYPE)

            val barcode = String(barcodeBytes, 0, barcodeLength, Charsets.UTF_8)

            onBarcodeScanned(
                BarcodeData(
                    value = barcode,
                    barcodeType = getBarcodeType(aimId, barcodeType)
                )
            )
            // Ends the scan after every delivered barcode; this does nothing when the driver never
            // opened.
            scanDevice?.stopScan()
        }
    }

    override fun connect(): Boolean {
        // connect returns true whether or not the driver opened, because results still arrive
        // through this receiver.
        context.registerExportedBroadcastReceiver(scanReceiver, IntentFilter(SCAN_ACTION))
        tryEnableDriver()
        return true
    }

    /**
     * When aim id bytes are present they decide the type, even if a type name is also sent. An aim
     * id that matches no entry gives UNKNOWN without falling back to the name.
     */
    private fun getBarcodeType(aimid: ByteArray?, rawBarcodeType: String?): BarcodeType {
        return when {
            aimid != null -> getTypeBarcodeFromBytesString(String(aimid, Charsets.UTF_8))
            rawBarcodeType.isNullOrEmpty() -> BarcodeType.UNKNOWN
            else -> getTypeBarcode(rawBarcodeType)
        }
    }

    private fun getTypeBarcode(rawBarcodeType: String?): BarcodeType {
        // Matching is exact and case-sensitive. EAN8 and EAN13 both map to EAN, and any other name
        // gives UNKNOWN.
        return when (rawBarcodeType) {
            "QR" -> BarcodeType.QR_CODE
            "PDF417" -> BarcodeType.PDF417
            "DATAMATRIX" -> BarcodeType.DATA_MATRIX
            "EAN8" -> BarcodeType.EAN
            "EAN13" -> BarcodeType.EAN
            "GS1_128" -> BarcodeType.GS1
            "CODE128" -> BarcodeType.CODE128
            else -> BarcodeType.UNKNOWN
        }
    }

    private fun getTypeBarcodeFromBytesString(barcodeTypeFromBytes: String): BarcodeType {
        // The whole decoded aim id must equal an entry exactly, and two different entries both map
        // to EAN.
        return when (barcodeTypeFromBytes) {
            "[text=]C0]" -> BarcodeType.CODE128
            "[text=]E0]" -> BarcodeType.EAN
            "[text=]E4]" -> BarcodeType.EAN
            "[text=]L2]" -> BarcodeType.PDF417
            "[text=]d1]" -> BarcodeType.DATA_MATRIX
            "[text=]d2]" -> BarcodeType.GS1_DATA_MATRIX
            "[text=]e0]" -> BarcodeType.GS1
            else -> BarcodeType.UNKNOWN
        }
    }

    override fun disconnect() {
        // The receiver is removed before the driver closes, so no further results reach
        // onBarcodeScanned during shutdown.
        context.safeUnregisterReceiver(scanReceiver)
        scanDevice?.closeScan()
    }

    override fun stopScan() {
        scanDevice?.stopScan()
    }

    private fun tryEnableDriver() {
        // Any exception from constructing or opening the device is caught and leaves scanDevice
        // null.
        runCatching {
            scanDevice = ScanDevice().also { it.openScan() }
        }.onFailure { scanDevice = null }
    }

    companion object {
        /**
         * Extra keys read in onReceive; the spelling must match what the sender uses.
         */
        const val BARCODE_ARG = "barocode"
        const val LENGTH_ARG = "length"
        const val AIMID_ARG = "aimid"
        const val SCAN_CONTEXT_ARG = "scanContext"

        const val SCAN_ACTION = "scan.rcv.message"
        const val SCAN_ACTION_PL_40 = "com.action.SCAN_RESULT"

        const val BARCODE_TYPE = "barcodeType"
    }
}
