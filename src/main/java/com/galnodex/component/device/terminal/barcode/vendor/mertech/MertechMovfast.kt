/*
 * Wraps the static XcBarcodeScanner SDK as a HardwareBarcodeScanner. connect() initialises the SDK
 * with scannerCallback and then sets its output method to "BROADCAST_EVENT". Each result the
 * callback receives is mapped to a BarcodeType and passed to onBarcodeScanned. startScan, stopScan
 * and disconnect forward straight to the SDK.
 */
package com.galnodex.component.device.terminal.barcode.vendor.mertech

import android.content.Context
import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.component.device.terminal.barcode.BarcodeScannerListener
import com.galnodex.component.device.terminal.barcode.BarcodeScannerParams
import com.galnodex.component.device.terminal.barcode.BarcodeType
import com.galnodex.component.device.terminal.barcode.HardwareBarcodeScanner
import com.obnovia.scanner.ScannerSymResult
import com.obnovia.scanner.XcBarcodeScanner

class MertechMovfast(
    context: Context,
    scannerParams: BarcodeScannerParams,
    listener: BarcodeScannerListener,
) : HardwareBarcodeScanner(context, scannerParams, listener) {

    override val isCanChangeScanButton: Boolean = true

    /**
     * Created once per instance, so every connect() passes the same callback object to init().
     */
    private val scannerCallback = ScannerSymResult { barcode: String, type: String ->
        val barcodeType = getBarcodeType(type)
        val data = BarcodeData(barcode, barcodeType, type)
        onBarcodeScanned(data)
    }

    override fun connect(): Boolean {
        XcBarcodeScanner.init(context, scannerCallback)
        setupAsBroadcastMode()
        return true
    }

    private fun setupAsBroadcastMode() {
        XcBarcodeScanner.setOutputMethod("BROADCAST_EVENT")
    }

    override fun disconnect() {
        XcBarcodeScanner.deInit(context)
    }

    override fun startScan() {
        XcBarcodeScanner.startScan()
    }

    override fun stopScan() {
        XcBarcodeScanner.stopScan()
    }

    /**
     * Matching is exact and case-sensitive. "EAN-8" and "EAN-13" both become EAN, while an
     * unlisted name such as "ean13" becomes UNKNOWN.
     */
    private fun getBarcodeType(rawType: String): BarcodeType = when (rawType) {
        "PDF417" -> BarcodeType.PDF417
        "QRCODE" -> BarcodeType.QR_CODE
        "DATAMATRIX" -> BarcodeType.DATA_MATRIX
        "Code128" -> BarcodeType.CODE128
        "GS1_DATABAR" -> BarcodeType.GS1
        "EAN-8" -> BarcodeType.EAN
        "EAN-13" -> BarcodeType.EAN
        else -> BarcodeType.UNKNOWN
    }

}
