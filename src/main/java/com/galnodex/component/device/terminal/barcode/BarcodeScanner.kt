/*
 * Contract that each vendor scanner implements. A caller connects or disconnects and releases a
 * device, starts and stops scanning, and reads or applies settings through either applySettings
 * overload. Scan results and failures reach whichever listener is currently set.
 */
package com.galnodex.component.device.terminal.barcode

import com.galnodex.component.device.terminal.barcode.settings.AvailableBarcodeScannerProperty
import com.galnodex.component.device.terminal.barcode.settings.BarcodeScannerSettings

interface BarcodeScanner {

    val isBroadcastMode: Boolean
    val isCanChangeScanButton: Boolean

    /**
     * Mutable, so the receiver of results can be swapped after the scanner is built.
     */
    var listener: BarcodeScannerListener?

    @Throws(Throwable::class)
    fun connect(): Boolean

    fun disconnect()

    fun release()

    fun startScan()

    fun stopScan()

    fun hasSettings(): Boolean

    fun getAvailableSettings(): List<AvailableBarcodeScannerProperty>?

    val scannerParams: BarcodeScannerParams

    fun applySettings(settings: BarcodeScannerSettings)

    /**
     * Overload taking the same params type that scannerParams holds.
     */
    fun applySettings(scannerParams: BarcodeScannerParams)
}
