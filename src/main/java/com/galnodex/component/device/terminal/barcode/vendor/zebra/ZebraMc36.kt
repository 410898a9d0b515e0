/*
 * Drives a built-in scanner directly through the vendor scanning library rather than through
 * broadcasts. The scanner device is looked up once, when the object is constructed. connect
 * attaches a data listener and enables the scanner, and disconnect disables it and detaches the
 * listener. startScan switches between starting a read and cancelling one, and canDecode records
 * which of the two the next call will do. A delivered result sets it back so that the next call
 * starts a new read.
 */
package com.galnodex.component.device.terminal.barcode.vendor.zebra

import android.content.Context
import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.component.device.terminal.barcode.BarcodeScannerListener
import com.galnodex.component.device.terminal.barcode.BarcodeScannerParams
import com.galnodex.component.device.terminal.barcode.BarcodeType
import com.galnodex.component.device.terminal.barcode.HardwareBarcodeScanner
import com.symbol.scanning.BarcodeManager
import com.symbol.scanning.ScanDataCollection
import com.symbol.scanning.Scanner
import com.symbol.scanning.ScannerInfo

/**
 * Scanner for Zebra MC36 devices; canDecode tracks whether a read can be started or a running one must be cancelled.
 */
@Suppress("DEPRECATION")
internal class ZebraMc36(
    context: Context,
    scannerParams: BarcodeScannerParams,
    listener: BarcodeScannerListener,
) : HardwareBarcodeScanner(context, scannerParams, listener) {

    private val scannerInfo = ScannerInfo(DEVICE_TYPE, DECODER_TYPE)
    private val scanner: Scanner = BarcodeManager().getDevice(scannerInfo)
    /**
     * True when no read is pending. It is false from the moment startScan begins a read until a
     * result arrives or the read is cancelled.
     */
    private var canDecode: Boolean = true
    private var dataListener: Scanner.DataListener? = null

    override fun connect(): Boolean {
        dataListener = Scanner.DataListener {
            var barcode = ""
            var barcodeType = ""
            val scanDataCollection: ArrayList<ScanDataCollection.ScanData> = it.scanData
            // Only the last item survives the loop. An empty collection still reports a
            // BarcodeData with an empty value and an UNKNOWN type.
            for (data in scanDataCollection) {
                barcode = data.data
                barcodeType = data.labelType.name
            }
            onBarcodeScanned(BarcodeData(value = barcode, barcodeType = getBarcodeType(barcodeType)))
            canDecode = true
        }

        scanner.addDataListener(dataListener)

        scanner.enable()
        return true
    }

    override fun disconnect() {
        try {
            // Cancels only a read that startScan began and that has not yet delivered a result.
            if (!canDecode) {
                scanner.cancelRead()
            }
            scanner.disable()
        } finally {
            // Runs even if cancelRead or disable throws, so a later connect starts with canDecode
            // true and no old listener attached.
            scanner.removeDataListener(dataListener)
            canDecode = true
        }
    }

    override fun startScan() {
        if (canDecode) {
            canDecode = false
            scanner.read()
        } else {
            canDecode = true
            scanner.cancelRead()
        }
    }

    private fun getBarcodeType(mType: String): BarcodeType {
        return when (mType) {
            BARCODE_TYPE_CODE128 -> BarcodeType.CODE128
            BARCODE_TYPE_DATAMATRIX -> BarcodeType.DATA_MATRIX
            BARCODE_TYPE_PDF417 -> BarcodeType.PDF417
            BARCODE_TYPE_EAN13 -> BarcodeType.EAN
            else -> BarcodeType.UNKNOWN
        }
    }

    companion object {
        private const val DEVICE_TYPE = "se4710_cam_builtin"
        private const val DECODER_TYPE = "DECODER_2D"

        // Data Wedge parameters
        private const val BARCODE_TYPE_DATAMATRIX = "DATAMATRIX"
        private const val BARCODE_TYPE_CODE128 = "CODE128"
        private const val BARCODE_TYPE_PDF417 = "PDF417"
        private const val BARCODE_TYPE_EAN13 = "EAN13"
    }
}
