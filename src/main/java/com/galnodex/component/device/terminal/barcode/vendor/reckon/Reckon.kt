package com.galnodex.component.device.terminal.barcode.vendor.reckon

import android.content.Context
import com.rscja.deviceapi.Barcode1D
import com.rscja.deviceapi.exception.ConfigurationException
import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.component.device.terminal.barcode.BarcodeScannerListener
import com.galnodex.component.device.terminal.barcode.BarcodeScannerParams
import com.galnodex.component.device.terminal.barcode.HardwareBarcodeScanner

/**
 * Hardware scanner implementation for Reckon devices.
 *
 * This class extends [HardwareBarcodeScanner] and provides scanning functionalities
 * specifically for Reckon devices.
 *
 * It utilizes the scanning capabilities provided by the Reckon SDK and handles
 * the scan operation in a separate thread to avoid blocking the main thread.
 *
 * @constructor Constructs a [Reckon] instance.
 * @param context The application context.
 *
 * @see [HardwareBarcodeScanner]
 * @see [BarcodeData]
 */
class Reckon(
    context: Context,
    scannerParams: BarcodeScannerParams,
    listener: BarcodeScannerListener,
) : HardwareBarcodeScanner(context, scannerParams, listener) {

    private var barcode1D: Barcode1D? = null

    // Changed when scanning operation is ongoing
    private var scanIsBusy: Boolean = false

    @Throws(ConfigurationException::class)
    override fun connect(): Boolean {
        System.loadLibrary("DeviceAPI")
        barcode1D = Barcode1D.getInstance()
        barcode1D?.open()
        return true
    }

    override fun disconnect() {
        barcode1D?.close()
    }

    // Custom implementation for scanning as we need to scan in separate thread
    override fun startScan() {
        if (scanIsBusy) return
        Read().start()
        scanIsBusy = true
    }

    /**
     * Inner class responsible for initiating the barcode scanning process
     * in a separate thread.
     *
     * @constructor Creates a Read thread.
     */
    private inner class Read : Thread() {
        /**
         * Executes the barcode scanning operation in a separate thread
         * and passes a non-empty scanned value on as a scanned barcode.
         */
        override fun run() {
            try {
                val barcodeValue = barcode1D?.scan()
                if (!barcodeValue.isNullOrEmpty()) {
                    onBarcodeScanned(
                        data = BarcodeData(value = barcodeValue)
                    )
                }
                scanIsBusy = false
                super.run()
            } catch (exception: Exception) {
                exception.printStackTrace()
            } finally {
                scanIsBusy = false
            }
        }
    }
}
