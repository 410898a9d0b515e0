/*
 * Contract for driving one barcode scanner through its lifecycle: connecting with a vendor and
 * params, scanning with results delivered to a registered listener, configuring it through scanner
 * properties, and tearing it down.
 */
package com.galnodex.datamobile.toir.data.managers

import android.content.Context
import android.os.RemoteException
import com.galnodex.component.device.terminal.barcode.BarcodeScannerListener
import com.galnodex.component.device.terminal.barcode.BarcodeScannerParams
import com.galnodex.component.device.terminal.barcode.BarcodeScannerVendor
import com.galnodex.component.device.terminal.barcode.settings.AvailableBarcodeScannerProperty
import com.galnodex.component.device.terminal.barcode.settings.BarcodeScannerProperty

interface ScannerManager {
    fun getAvailableSettings(): List<AvailableBarcodeScannerProperty>?
    fun hasSettings(): Boolean
    val isConnected: Boolean
    fun canChangeScanButton(): Boolean
    /**
     * connect can throw RemoteException, which callers must handle.
     */
    @Throws(RemoteException::class)
    fun connect(vendor: BarcodeScannerVendor, context: Context, scannerParams: BarcodeScannerParams)
    fun disconnect()
    fun release()
    fun startScan()
    fun stopScan()
    fun listen(scannerListener: BarcodeScannerListener)
    fun cancelListen()
    fun applyScannerSettings(settings: List<BarcodeScannerProperty>)
    /**
     * Takes new BarcodeScannerParams apart from connect, which receives its own params at
     * connection time.
     */
    fun updateParams(params: BarcodeScannerParams)
}
