/*
 * Bundles the switches HardwareBarcodeScanner uses to drop repeated or too-fast scans, their
 * millisecond windows, and optional device settings.
 */
package com.galnodex.component.device.terminal.barcode

import com.galnodex.component.device.terminal.barcode.settings.BarcodeScannerSettings

data class BarcodeScannerParams(
    val isIgnoreDoubleOfBarcodes: Boolean,
    val ignoreDoubleOfBarcodesInterval: Int,
    val isIgnoreBarcodeWithMinInterval: Boolean,
    val minScanInterval: Int,
    val settings: BarcodeScannerSettings?,
)
