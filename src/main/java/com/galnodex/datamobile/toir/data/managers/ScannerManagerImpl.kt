/*
 * Wraps one vendor barcode scanner behind ScannerManager. The scanner is built in connect, and its
 * scan events are passed on to whichever listener listen set last. The scanner receives one fixed
 * internal listener, so the outside listener can be set, swapped or cleared without rebuilding it.
 * While no scanner exists, every call does nothing or returns null or false.
 */
package com.galnodex.datamobile.toir.data.managers

import android.content.Context
import android.os.RemoteException
import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.component.device.terminal.barcode.BarcodeScanner
import com.galnodex.component.device.terminal.barcode.BarcodeScannerListener
import com.galnodex.component.device.terminal.barcode.BarcodeScannerParams
import com.galnodex.component.device.terminal.barcode.BarcodeScannerVendor
import com.galnodex.component.device.terminal.barcode.getBarcodeScanner
import com.galnodex.component.device.terminal.barcode.settings.AvailableBarcodeScannerProperty
import com.galnodex.component.device.terminal.barcode.settings.BarcodeScannerProperty
import com.galnodex.component.device.terminal.barcode.settings.BarcodeScannerSettings

class ScannerManagerImpl : ScannerManager {
    private var scanner: BarcodeScanner? = null
    private var scannerListener: BarcodeScannerListener? = null
    /**
     * The scanner holds this object rather than scannerListener, so events that arrive after
     * cancelListen are dropped instead of reaching an old listener.
     */
    private val internalScannerListener: BarcodeScannerListener = object :
        BarcodeScannerListener {

        override fun onBarcodeScanned(data: BarcodeData) {
            scannerListener?.onBarcodeScanned(data)
        }

        override fun onCantObtainScannedBarcode() {
            scannerListener?.onCantObtainScannedBarcode()
        }
    }


    /**
     * Reports only whether a scanner object exists. It becomes true in connect before the device
     * connect call runs, stays true after disconnect, and only release makes it false again.
     */
    override val isConnected: Boolean
        get() = scanner != null

    @Throws(RemoteException::class)
    override fun connect(
        vendor: BarcodeScannerVendor,
        context: Context,
        scannerParams: BarcodeScannerParams
    ) {
        scanner = getBarcodeScanner(vendor, context, scannerParams, internalScannerListener)
        scanner?.connect()
    }

    override fun disconnect() {
        scanner?.disconnect()
    }

    /**
     * Drops the scanner without calling disconnect on it, so call disconnect first if the device
     * link must be closed; the outside listener is cleared as well.
     */
    override fun release() {
        scanner = null
        cancelListen()
    }

    override fun startScan() {
        scanner?.startScan()
    }

    override fun stopScan() {
        scanner?.stopScan()
    }

    override fun listen(scannerListener: BarcodeScannerListener) {
        this.scannerListener = scannerListener
    }

    override fun cancelListen() {
        scannerListener = null
    }

    override fun updateParams(params: BarcodeScannerParams) {
        scanner?.applySettings(
            params
        )
    }

    /**
     * Keeps every other field of the scanner's current params and replaces only the settings list,
     * so an empty list applies params with no properties; updateParams instead replaces the whole
     * params.
     */
    override fun applyScannerSettings(settings: List<BarcodeScannerProperty>) {
        scanner?.let {
            it.applySettings(
                it.scannerParams.copy(
                    settings = BarcodeScannerSettings(
                        settings = settings
                    )
                )
            )
        }
    }

    override fun getAvailableSettings(): List<AvailableBarcodeScannerProperty>? {
        return scanner?.getAvailableSettings()
    }

    override fun hasSettings(): Boolean {
        return scanner?.hasSettings() ?: false
    }

    override fun canChangeScanButton(): Boolean {
        return scanner?.isCanChangeScanButton ?: false
    }
}
