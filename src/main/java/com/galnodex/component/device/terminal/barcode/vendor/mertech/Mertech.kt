/*
 * Drives a hardware scanner through the com.seuic.scanner SDK and passes its decode results to the
 * shared HardwareBarcodeScanner base. connect() opens and configures the scanner, registers this
 * object as the decode callback, and then starts a background thread. That thread polls the
 * physical scan key and starts or stops scanning on press and release. Decoded barcodes arrive in
 * onDecodeComplete, get a BarcodeType from their code-type string and go to onBarcodeScanned.
 * disconnect() clears the volatile flag the key thread loops on before it closes the scanner.
 */
package com.galnodex.component.device.terminal.barcode.vendor.mertech

import android.content.Context
import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.component.device.terminal.barcode.BarcodeScannerListener
import com.galnodex.component.device.terminal.barcode.BarcodeScannerParams
import com.galnodex.component.device.terminal.barcode.BarcodeType
import com.galnodex.component.device.terminal.barcode.HardwareBarcodeScanner
import com.seuic.scanner.DecodeInfo
import com.seuic.scanner.DecodeInfoCallBack
import com.seuic.scanner.Scanner
import com.seuic.scanner.ScannerFactory
import com.seuic.scanner.ScannerKey

class Mertech(
    context: Context,
    scannerParams: BarcodeScannerParams,
    listener: BarcodeScannerListener,
) : HardwareBarcodeScanner(context, scannerParams, listener), DecodeInfoCallBack {

    override val isCanChangeScanButton: Boolean = true

    private var scanner: Scanner? = null
    private var listenKeysThread: Thread? = null
    /**
     * connect() and disconnect() write this flag on the caller's thread while the key thread reads
     * it, so it is volatile to make the cleared value visible and end the loop.
     */
    @Volatile
    private var isScanRunning = false

    /**
     * Runs on listenKeysThread. If ScannerKey.open() returns a negative value, the thread ends at
     * once and the hardware key does nothing. Otherwise it polls key events until isScanRunning is
     * false and then closes the key device.
     */
    private val runnable = kotlinx.coroutines.Runnable {
        val ret: Int = ScannerKey.open()
        if (ret > -1) {
            while (isScanRunning) {
                val keyEvent: Int = ScannerKey.getKeyEvent()
                if (keyEvent > -1) {
                    // 1 - scan key pressed, 0 - scan key released
                    when (keyEvent) {
                        // The flag is checked again so that an event read just after disconnect()
                        // does not drive the scanner.
                        1 -> if (isScanRunning) {
                            scanner?.startScan()
                        }

                        0 -> if (isScanRunning) {
                            scanner?.stopScan()
                        }
                    }
                }
            }
            ScannerKey.close()
        }
    }

    override fun connect(): Boolean {
        this.scanner = ScannerFactory.getScanner(context)
        this.scanner?.open()
        this.scanner?.setDecodeInfoCallBack(this)
        this.scanner?.enable()
        setupParams()
        // Set before the thread starts, or the loop would exit on its first check.
        isScanRunning = true
        listenKeysThread = Thread(runnable).apply { start() }
        return true
    }

    override fun disconnect() {
        // Cleared first so the key loop stops. The finally block drops the thread reference even
        // if interrupt() throws.
        isScanRunning = false

        this.scanner?.setDecodeInfoCallBack(null)
        try {
            listenKeysThread?.interrupt()
        } finally {
            listenKeysThread = null
        }
        this.scanner?.close()
        this.scanner = null
    }

    override fun startScan() {
        scanner?.startScan()
    }

    override fun onDecodeComplete(info: DecodeInfo) {
        val data = info.barcode
        val type = getBarcodeType(info.codetype)
        // The raw code-type string is kept in BarcodeData beside the mapped type.
        onBarcodeScanned(BarcodeData(data, type, info.codetype))
    }

    // Vendor-specific scanner parameters
    private fun setupParams() {
        // Each call sends a pair of integers to the scanner SDK, after enable() has run in
        // connect(). 561 is sent twice, and the call with 3 comes later in the sequence.
        scanner?.setParams(561, 1)
        scanner?.setParams(289, 1)
        scanner?.setParams(257, 1)
        scanner?.setParams(258, 1)
        scanner?.setParams(259, 1)
        scanner?.setParams(260, 1)
        scanner?.setParams(261, 1)
        scanner?.setParams(293, 1)
        scanner?.setParams(305, 1)
        scanner?.setParams(337, 1)
        scanner?.setParams(545, 1)
        scanner?.setParams(548, 1)
        scanner?.setParams(705, 1)
        scanner?.setParams(266, 1)
        scanner?.setParams(267, 1)
        scanner?.setParams(401, 1)
        scanner?.setParams(275, 1)
        scanner?.setParams(561, 3)
        scanner?.setParams(7, 3)
        scanner?.setParams(906, 1)
        scanner?.setParams(321, 1)
        scanner?.setParams(268, 1)
    }

    /**
     * Exact names are checked first, so "GS1-DataMatrix" maps to GS1_DATA_MATRIX before the GS1
     * prefix rule can apply. Prefixes are tested next, and the EAN prefix is the string " EAN"
     * with its leading space as written. Null and every other code fall back to CODE128.
     */
    private fun getBarcodeType(typeCode: String?): BarcodeType = when (typeCode) {
        "PDF417" -> BarcodeType.PDF417
        "DataMatrix" -> BarcodeType.DATA_MATRIX
        "QR" -> BarcodeType.QR_CODE
        "GS1-DataMatrix" -> BarcodeType.GS1_DATA_MATRIX
        else -> when {
            typeCode?.startsWith("GS1") == true -> BarcodeType.GS1
            typeCode?.startsWith(" EAN") == true -> BarcodeType.EAN
            else -> BarcodeType.CODE128
        }
    }
}
