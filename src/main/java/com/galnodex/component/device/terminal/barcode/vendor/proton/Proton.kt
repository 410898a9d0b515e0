package com.galnodex.component.device.terminal.barcode.vendor.proton

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.android.scanner.impl.ReaderManager
import com.galnodex.component.device.registerExportedBroadcastReceiver
import com.galnodex.component.device.safeUnregisterReceiver
import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.component.device.terminal.barcode.BarcodeScannerListener
import com.galnodex.component.device.terminal.barcode.BarcodeScannerParams
import com.galnodex.component.device.terminal.barcode.BarcodeType
import com.galnodex.component.device.terminal.barcode.HardwareBarcodeScanner

/**
 * Hardware scanner implementation for PROTON devices.
 *
 * This class extends [HardwareBarcodeScanner] and provides scanning functionalities
 * specifically for PROTON devices.
 *
 * It utilizes the ReaderManager API provided by Proton SDK to control the
 * barcode scanner engine and receives scan results via a BroadcastReceiver.
 *
 * @constructor Constructs a [Proton] instance.
 * @param context The application context.
 *
 * @see [HardwareBarcodeScanner]
 * @see [BarcodeData]
 * @see [ReaderManager]
 */
class Proton(
    context: Context,
    scannerParams: BarcodeScannerParams,
    listener: BarcodeScannerListener,
) : HardwareBarcodeScanner(context, scannerParams, listener) {

    companion object {
        private const val SCAN_ACTION = "com.android.server.scannerservice.broadcast"
        private const val BARCODE_VALUE_ARG = "scannerdata"
        private const val BARCODE_TYPE_ARG = "codetype"
    }

    override val isCanChangeScanButton: Boolean
        get() = false

    private var readerManager: ReaderManager? = null

    override val isBroadcastMode: Boolean
        get() = true

    private val scanReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            readerManager?.stopScanAndDecode()
            val barcodeText = intent.getStringExtra(BARCODE_VALUE_ARG)
            if (!barcodeText.isNullOrEmpty()) {
                intent.getStringExtra(BARCODE_TYPE_ARG).let { typeName ->
                    onBarcodeScanned(
                        data = BarcodeData(
                            value = barcodeText,
                            barcodeType = getBarcodeType(typeName),
                            rawBarcodeType = typeName
                        )
                    )
                }
            }
        }
    }


    override fun connect(): Boolean {
        context.registerExportedBroadcastReceiver(
            receiver = scanReceiver,
            IntentFilter(SCAN_ACTION)
        )
        readerManager = ReaderManager.getInstance()
        return readerManager?.let {
            if (!it.GetActive()) it.SetActive(true)
            if (!it.isEnableScankey()) it.setEnableScankey(true)

            // Vendor-specific output, end-char and transmit-code modes
            if (it.outPutMode != 2) {
                it.outPutMode = 2
            }
            if (it.endCharMode != 3) {
                it.endCharMode = 3
            }
            it.setTransmitCode(1)
            true
        } ?: false
    }

    override fun disconnect() {
        context.safeUnregisterReceiver(scanReceiver)
        readerManager?.Release()
        readerManager = null
    }

    /**
     * Maps a PROTON specific barcode type name to a [BarcodeType].
     *
     * @param codeType The PROTON barcode type name.
     * @return The corresponding [BarcodeType], or [BarcodeType.UNKNOWN] if not recognized.
     */
    private fun getBarcodeType(
        codeType: String?,
    ): BarcodeType = when (codeType) {
        "PDF417" -> BarcodeType.PDF417
        "Data Matrix" -> BarcodeType.DATA_MATRIX
        "Code 128" -> BarcodeType.CODE128
        "QR Code" -> BarcodeType.QR_CODE
        "EAN-13" -> BarcodeType.EAN
        else -> if (codeType?.startsWith("GS1") == true) {
            BarcodeType.GS1
        } else BarcodeType.UNKNOWN
    }
}
