/*
 * Drives the scanner module of HDMSManager and adapts it to HardwareBarcodeScanner. connect sets
 * decode mode 0, adds the decode callback and opens the scanner; disconnect removes the callback
 * and then closes the scanner. startScan and stopScan go straight to the scanner without running
 * the base class versions. Each completed decode arrives as a Bundle. Its text and integer type
 * code are read, the code is mapped to a BarcodeType, and the result goes to onBarcodeScanned.
 */
package com.galnodex.component.device.terminal.barcode.vendor.mindeo

import android.content.Context
import android.os.Bundle

import com.hyatta.hdms.HDMSManager
import com.hyatta.hdms.scanner.ScanManager
import com.hyatta.scanner.IDecodeCallback
import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.component.device.terminal.barcode.BarcodeScannerListener
import com.galnodex.component.device.terminal.barcode.BarcodeScannerParams
import com.galnodex.component.device.terminal.barcode.BarcodeType
import com.galnodex.component.device.terminal.barcode.HardwareBarcodeScanner

class Mindeo(
    context: Context,
    scannerParams: BarcodeScannerParams,
    listener: BarcodeScannerListener
) : HardwareBarcodeScanner(context, scannerParams, listener) {
    override val isCanChangeScanButton: Boolean = true
    /**
     * The cast expects the module returned for SCANNER to be a ScanManager. Any other type throws
     * ClassCastException during construction.
     */
    private val scanManager = HDMSManager.getInstance().getModuleManager(HDMSManager.MODULE_TYPE.SCANNER) as ScanManager

    override fun connect(): Boolean {
        scanManager.setDecodeMode(0)
        scanManager.addDecodeCallback(decodeCallback)
        scanManager.open()
        return true
    }

    override fun disconnect() {
        // The callback is removed before the scanner is closed, which reverses connect's order.
        scanManager.removeDecodeCallback(decodeCallback)
        scanManager.close()
    }

    override fun startScan() {
        scanManager.startDecode()
    }

    override fun stopScan() {
        scanManager.stopDecode()
    }

    private val decodeCallback = object : IDecodeCallback.Stub() {
        override fun onDecodeComplete(bundle: Bundle) {
            val barcode: String? = bundle.getString("scandata")
            // Bundle.getInt returns 0 when the key is missing, and 0 maps to UNKNOWN.
            val codeType: Int = bundle.getInt("barcode_type")
            // A decode without text is dropped. The type code is also kept as a string, so code 62
            // is passed as "62" next to QR_CODE.
            if (barcode != null) {
                onBarcodeScanned(BarcodeData(barcode, getBarcodeType(codeType), codeType.toString()))
            }
        }
    }

    /**
     * Any code not listed gives UNKNOWN. The parameter accepts null, and null also gives UNKNOWN.
     */
    private fun getBarcodeType(codeType: Int?): BarcodeType = when (codeType) {
        1 -> BarcodeType.EAN
        2 -> BarcodeType.EAN
        5 -> BarcodeType.GS1
        6 -> BarcodeType.CODE128

        17 -> BarcodeType.GS1
        18 -> BarcodeType.GS1
        19 -> BarcodeType.GS1
        60 -> BarcodeType.PDF417

        62 -> BarcodeType.QR_CODE
        63 -> BarcodeType.DATA_MATRIX
        else -> BarcodeType.UNKNOWN
    }
}
