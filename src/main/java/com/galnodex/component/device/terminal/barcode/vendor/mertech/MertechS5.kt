/*
 * Adapts a scanner reached through the IScan hardware service to HardwareBarcodeScanner. connect
 * registers a callback with the service, and disconnect clears it again. startScan and stopScan
 * first run the base class versions and then start or stop decoding on the service. Each decoded
 * result arrives through the callback as a raw type name plus text, is mapped to a BarcodeType,
 * and is passed on to onBarcodeScanned together with the raw name.
 */
package com.galnodex.component.device.terminal.barcode.vendor.mertech

import android.content.Context
import android.os.RemoteException

import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.component.device.terminal.barcode.BarcodeScannerListener
import com.galnodex.component.device.terminal.barcode.BarcodeScannerParams
import com.galnodex.component.device.terminal.barcode.BarcodeType
import com.galnodex.component.device.terminal.barcode.HardwareBarcodeScanner

import vendor.kozen.hardware.scan.V1_0.IScan
import vendor.kozen.hardware.scan.V1_0.IScanCallback

class MertechS5(
    context: Context,
    scannerParams: BarcodeScannerParams,
    listener: BarcodeScannerListener
) : HardwareBarcodeScanner(context, scannerParams, listener) {
    override val isCanChangeScanButton: Boolean = true
    /**
     * The service handle is obtained once, at construction, and every method below shares it.
     */
    private val scanService: IScan = IScan.getService()
    override fun connect(): Boolean {
        scanService.setCallback(scanCallback)
        // Returns true without checking anything the service reports.
        return true
    }

    override fun startScan() {
        super.startScan()
        scanService.startDecode()
    }

    override fun stopScan() {
        super.stopScan()
        scanService.stopDecode()
    }

    override fun disconnect() {
        scanService.setCallback(null)
    }

    private val scanCallback = object : IScanCallback.Stub() {
        @Throws(RemoteException::class)
        override fun onScanResult(rawBarcodeType: String, barcode: String) {
            // The raw type string is kept as the third field, so names that map to UNKNOWN stay
            // visible to the listener.
            onBarcodeScanned(BarcodeData(barcode, getBarcodeType(rawBarcodeType),rawBarcodeType))
        }

        // A timeout sends nothing to the listener.
        @Throws(RemoteException::class)
        override fun onTimeOut() {
        }
    }

    /**
     * The match is exact and case-sensitive. Both EAN names share EAN, both GS1 names share GS1,
     * and any other name gives UNKNOWN.
     */
    private fun getBarcodeType(rawType: String): BarcodeType {
        return when (rawType) {
            "PDF417" -> BarcodeType.PDF417
            "DATAMATRIX" -> BarcodeType.DATA_MATRIX
            "QRCODE" -> BarcodeType.QR_CODE
            "CODE128" -> BarcodeType.CODE128
            "EAN13" -> BarcodeType.EAN
            "EAN8" -> BarcodeType.EAN
            "GS1-DATABAR" -> BarcodeType.GS1
            "GS1-128" -> BarcodeType.GS1
            else -> BarcodeType.UNKNOWN
        }
    }
}
