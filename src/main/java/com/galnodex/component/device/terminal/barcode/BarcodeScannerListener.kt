/*
 * Receives either a decoded barcode or a notice that none could be obtained.
 */
package com.galnodex.component.device.terminal.barcode

interface BarcodeScannerListener {

    fun onBarcodeScanned(data: BarcodeData)

    fun onCantObtainScannedBarcode()
}
