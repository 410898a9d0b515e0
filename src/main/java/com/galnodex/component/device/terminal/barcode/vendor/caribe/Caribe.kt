/*
 * Receives scan results from a broadcast-mode scanner on two intent actions and turns each into a
 * BarcodeData for onBarcodeScanned. connect registers both receivers and then tries to open a
 * ScanDevice handle. That handle is used only to stop and close the scanner, so if opening fails
 * it stays null and broadcasts still arrive. The first action carries raw bytes, an explicit
 * length and a type identifier, while the second carries only a byte buffer, so its results have
 * no type. disconnect unregisters both receivers and then closes the handle.
 */
package com.galnodex.component.device.terminal.barcode.vendor.caribe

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

class Caribe(
    context: Context,
    scannerParams: BarcodeScannerParams,
    listener: BarcodeScannerListener
) : HardwareBarcodeScanner(context, scannerParams, listener) {

    /**
     * Declared without a value and set to false in init, so this scanner reports its scan button
     * as not changeable.
     */
    override var isCanChangeScanButton: Boolean

    override val isBroadcastMode: Boolean = true

    private var scanDevice: ScanDevice? = null

    companion object {
        private const val SCAN_ACTION = "scan.rcv.message"
        private const val SCAN_ACTION_PL_40 = "com.action.SCAN_RESULT"
        private const val BARCODE_ARG = "barocode"
        private const val LENGTH_ARG = "length"
        private const val AIMID_ARG = "aimid"
        private const val SCAN_CONTEXT_ARG = "scanContext"
    }

    init {
        isCanChangeScanButton = false
    }

    private val scanReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val barcodeBytes = intent.getByteArrayExtra(BARCODE_ARG)
            // A missing length extra gives 0, so data becomes an empty string even when bytes
            // arrived.
            val barcodeLength = intent.getIntExtra(LENGTH_ARG, 0)
            val aimidBarcodeType = intent.getByteArrayExtra(AIMID_ARG)
            val barcodeTypeRaw = aimidBarcodeType?.let { String(it) } ?: "UNKNOWN"
            // The length is clamped to the array, so length 20 with a 12-byte array decodes all 12
            // bytes and a negative length decodes none; Kotlin's String(ByteArray) decodes as
            // UTF-8.
            val data = barcodeBytes?.let { String(it, 0, barcodeLength.coerceIn(0, it.size)) } ?: ""
            val barcodeType = getBarcodeType(barcodeTypeRaw)
            onBarcodeScanned(
                BarcodeData(
                    value = data,
                    barcodeType = barcodeType,
                    rawBarcodeType = barcodeTypeRaw
                )
            )

            // Stops the hardware after each result on this action; this does nothing when the
            // driver handle failed to open.
            scanDevice?.stopScan()
        }
    }

    private val scanReceiverPl40 = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val barcodeBuffer = intent.getByteArrayExtra(SCAN_CONTEXT_ARG)
            // The last three bytes of the buffer are left out, so a 13-byte buffer yields 10
            // characters and a buffer shorter than 3 bytes yields an empty string.
            val barcodeLength = barcodeBuffer?.size?.minus(3)?.coerceAtLeast(0)
            val data = barcodeBuffer?.let { String(it, 0, barcodeLength!!) } ?: ""
            onBarcodeScanned(
                BarcodeData(
                    value = data
                )
            )
        }
    }



    override fun connect(): Boolean {
        val scanChannel = IntentFilter(SCAN_ACTION)
        val scanChannelPl40 = IntentFilter(SCAN_ACTION_PL_40)
        context.registerExportedBroadcastReceiver(scanReceiver, scanChannel)
        context.registerExportedBroadcastReceiver(scanReceiverPl40, scanChannelPl40)
        tryEnableDriver()
        // Returns true even when tryEnableDriver left scanDevice null.
        return true
    }

    override fun disconnect() {
        context.safeUnregisterReceiver(scanReceiver)
        context.safeUnregisterReceiver(scanReceiverPl40)
        scanDevice?.closeScan()
    }

    override fun stopScan() {
        scanDevice?.stopScan()
    }

    private fun tryEnableDriver() {
        scanDevice = try {
            ScanDevice().apply {
                openScan()
            }
        } catch (t: Throwable) {
            null
        }
    }

    private fun getBarcodeType(rawBarcodeType: String): BarcodeType {
        // The raw aimid text must match one of these strings exactly; anything else, including the
        // "UNKNOWN" fallback, maps to BarcodeType.UNKNOWN.
        return when (rawBarcodeType) {
            "[text=]e0]" -> BarcodeType.GS1
            "[text=]d2]" -> BarcodeType.GS1_DATA_MATRIX
            "[text=]d1]" -> BarcodeType.DATA_MATRIX
            "[text=]L2]" -> BarcodeType.PDF417
            "[text=]C0]" -> BarcodeType.CODE128
            "[text=]E4]" -> BarcodeType.EAN
            "[text=]E0]" -> BarcodeType.EAN
            else -> BarcodeType.UNKNOWN
        }
    }
}
