/*
 * Wraps the vendor BarcodeManager. connect creates it once and attaches a listener that forwards
 * each result's text. startScan presses the trigger, and disconnect detaches the listener and
 * drops the manager so the next connect builds a new one.
 */
package com.galnodex.component.device.terminal.barcode.vendor.datalogic

import android.content.Context
import com.datalogic.decode.BarcodeManager
import com.datalogic.decode.ReadListener
import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.component.device.terminal.barcode.BarcodeScannerListener
import com.galnodex.component.device.terminal.barcode.BarcodeScannerParams
import com.galnodex.component.device.terminal.barcode.HardwareBarcodeScanner

class DataLogic(
    context: Context,
    scannerParams: BarcodeScannerParams,
    listener: BarcodeScannerListener
) : HardwareBarcodeScanner(context, scannerParams, listener) {

    private var decoder: BarcodeManager? = null
    private var readListener: ReadListener? = null

    override fun startScan() {
        // Does nothing before connect or after disconnect, because decoder is null then.
        decoder?.pressTrigger()
    }

    override fun connect(): Boolean {
        // Repeated connect calls reuse the existing manager instead of adding a second listener.
        if (decoder == null) {
            decoder = BarcodeManager()
            readListener = ReadListener { result ->
                onBarcodeScanned(BarcodeData(value = result.text))
            }
            decoder?.addReadListener(readListener)
        }
        return true
    }

    override fun disconnect() {
        decoder?.removeReadListener(readListener)
        // readListener is kept here and replaced on the next connect.
        decoder = null
    }
}
