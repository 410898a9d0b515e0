package com.galnodex.component.device.terminal.barcode.vendor.cipher

import android.content.Context
import com.galnodex.component.device.terminal.barcode.BarcodeScannerListener
import com.galnodex.component.device.terminal.barcode.BarcodeScannerParams
import com.galnodex.component.device.terminal.barcode.HardwareBarcodeScanner

// Implementation of BarcodeScanner for Cipher terminals.
// No vendor SDK or broadcast contract for these terminals is known here, so nothing is registered:
// the terminal's scanner types the barcode as key presses, which the app's cursor
// (keyboard-wedge) mode gathers into a barcode.
internal class Cipher(
    context: Context,
    scannerParams: BarcodeScannerParams,
    listener: BarcodeScannerListener
) : HardwareBarcodeScanner(context, scannerParams, listener) {

    override fun connect(): Boolean = true

    override fun disconnect() {
        // nothing registered in connect
    }
}
