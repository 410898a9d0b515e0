/*
 * Runs a scan through BarcodeControll. connect opens the device, and startScan starts a scan and
 * launches a reader thread that polls Barcode_Read until it gets a non-empty value. stopScan ends
 * the scan. The caller's thread and the reader thread share the isCanScan flag, and a successful
 * read stops the scan itself before it reports one BarcodeData.
 */
package com.galnodex.component.device.terminal.barcode.vendor.idata

import android.content.Context
import com.android.barcodecontroll.BarcodeControll
import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.component.device.terminal.barcode.BarcodeScannerListener
import com.galnodex.component.device.terminal.barcode.BarcodeScannerParams
import com.galnodex.component.device.terminal.barcode.HardwareBarcodeScanner
import java.nio.charset.StandardCharsets

/**
 * Realization of a [HardwareBarcodeScanner] for IDataE terminals. Uses BarcodeControl methods for scanner.
 */
class IDataE(
    context: Context,
    scannerParams: BarcodeScannerParams,
    listener: BarcodeScannerListener
) : HardwareBarcodeScanner(context, scannerParams, listener) {
    private val barcodeControll = BarcodeControll()
    /**
     * Volatile so that the reader thread sees the false written by stopScan on another thread and
     * leaves its loop.
     */
    @Volatile
    private var isCanScan = false
    override fun connect(): Boolean {
        barcodeControll.Barcode_open()
        return true
    }

    override fun disconnect() {
        barcodeControll.Barcode_Close()
    }

    override fun startScan() {
        barcodeControll.Barcode_StartScan()
        // Set after Barcode_StartScan and before the thread starts, so the loop's first check
        // passes.
        isCanScan = true
        BarcodeReadThread().start()
    }

    override fun stopScan() {
        isCanScan = false
        barcodeControll.Barcode_StopScan()
    }

    private inner class BarcodeReadThread : Thread() {

        override fun run() {
            while (isCanScan) {
                val barcodeItem: ByteArray = barcodeControll.Barcode_Read()
                // A read made only of zero bytes carries no result, so the loop polls again.
                if (barcodeItem.all { it == 0.toByte() }) continue
                // Trailing NULs are trimmed, so the bytes for "ABC" followed by zeros give "ABC".
                val barcodeValue = String(barcodeItem, StandardCharsets.UTF_8).trimEnd('\u0000')
                if (barcodeValue.isNotEmpty()) {
                    // Clears isCanScan and stops the hardware before the callback, so each
                    // startScan reports at most one value.
                    stopScan()
                    onBarcodeScanned(BarcodeData(barcodeValue))
                    break
                }
            }
        }
    }
}
