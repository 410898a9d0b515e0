/*
 * Wraps the Symbol EMDK barcode API as a HardwareBarcodeScanner. connect only asks EMDK for a
 * manager, and the scanner is set up later, in the onOpened callback: it is fetched, given a data
 * listener, switched to soft triggering, enabled and configured there. Until that callback runs,
 * scanner is null and startScan and stopScan do nothing. Each decoded label in a scan collection
 * is mapped to a BarcodeType and passed to onBarcodeScanned. disconnect stops and releases the
 * scanner before it releases the manager.
 */
package com.galnodex.component.device.terminal.barcode.vendor.motorola

import android.content.Context
import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.component.device.terminal.barcode.BarcodeScannerListener
import com.galnodex.component.device.terminal.barcode.BarcodeScannerParams
import com.galnodex.component.device.terminal.barcode.BarcodeType
import com.galnodex.component.device.terminal.barcode.HardwareBarcodeScanner
import com.symbol.emdk.EMDKManager
import com.symbol.emdk.EMDKManager.EMDKListener
import com.symbol.emdk.barcode.BarcodeManager
import com.symbol.emdk.barcode.ScanDataCollection
import com.symbol.emdk.barcode.Scanner
import com.symbol.emdk.barcode.ScannerException

/**
 * Barcode scanner implementation using Motorola EMDK API
 */
internal class Motorola(
    context: Context,
    scannerParams: BarcodeScannerParams,
    listener: BarcodeScannerListener
) : HardwareBarcodeScanner(context, scannerParams, listener) {

    /**
     * Set only inside onOpened, so it stays null for some time after connect returns.
     */
    private var scanner: Scanner? = null
    private var emdkManager: EMDKManager? = null

    /**
     * Connects to the barcode scanner.
     */
    override fun connect(): Boolean {
        // getEMDKManager returns before onOpened runs, so connect reports true even though no
        // scanner exists yet.
        EMDKManager.getEMDKManager(context, object : EMDKListener {
            override fun onOpened(emdkm: EMDKManager?) {
                emdkManager = emdkm
                val barcodeManager = emdkm?.getInstance(EMDKManager.FEATURE_TYPE.BARCODE) as BarcodeManager
                scanner = barcodeManager.getDevice(BarcodeManager.DeviceIdentifier.DEFAULT)
                scanner?.addDataListener { scanDataCollection ->
                    try {
                        // Cancelling right after a delivery ends the read, and the scanner is
                        // disabled only if a read is still pending; startScan enables it again.
                        // Errors are only logged, so the data below is still delivered.
                        scanner?.cancelRead()
                        if (scanner?.isReadPending == true) scanner?.disable()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    // One collection can hold several labels, and each is reported on its own; for
                    // example, an EAN13 label gives type EAN with the type string "EAN13".
                    for (scanData in scanDataCollection.scanData) {
                        val data = scanData.data
                        val type = getBarcodeType(scanData.labelType)
                        val typeString = scanData.labelType.toString()
                        onBarcodeScanned(data = BarcodeData(data, type, typeString))
                    }
                }

                // Reads are started by software, through the read() call in startScan.
                scanner?.triggerType = Scanner.TriggerType.SOFT_ALWAYS

                try {
                    scanner?.enable()
                    // The config is read, changed and written back; changing the copy alone does
                    // not reach the scanner.
                    val config = scanner?.config
                    config?.decoderParams?.i2of5?.enabled = true
                    scanner?.config = config
                } catch (e: ScannerException) {
                    e.printStackTrace()
                }
            }

            override fun onClosed() {}
        })
        return true
    }

    /**
     * Each step has its own try block, so release is still attempted if cancelling or disabling
     * throws.
     */
    override fun disconnect() {
        try {
            scanner?.cancelRead()
            scanner?.disable()
        } catch (e: ScannerException) {
            e.printStackTrace()
        }
        try {
            scanner?.release()
        } catch (e: ScannerException) {
            e.printStackTrace()
        }
        scanner = null
        emdkManager?.release()
        emdkManager = null
    }

    /**
     * Converts Motorola label type to barcode type.
     */
    private fun getBarcodeType(labelType: ScanDataCollection.LabelType): BarcodeType {
        // For example, UPCE0 and EAN128 both map to GS1, while any label type not listed here,
        // such as EAN8, maps to UNKNOWN.
        return when (labelType) {
            ScanDataCollection.LabelType.CODE128 -> BarcodeType.CODE128
            ScanDataCollection.LabelType.DATAMATRIX -> BarcodeType.DATA_MATRIX
            ScanDataCollection.LabelType.EAN13 -> BarcodeType.EAN
            ScanDataCollection.LabelType.UPCA, ScanDataCollection.LabelType.UPCE0, ScanDataCollection.LabelType.UPCE1 -> {
                BarcodeType.GS1
            }
            ScanDataCollection.LabelType.EAN128,ScanDataCollection.LabelType.GS1_DATABAR,
            ScanDataCollection.LabelType.GS1_DATABAR_EXP, ScanDataCollection.LabelType.GS1_DATABAR_LIM -> {
                BarcodeType.GS1
            }

            ScanDataCollection.LabelType.PDF417 -> BarcodeType.PDF417
            else -> BarcodeType.UNKNOWN
        }
    }

    /**
     * Starts the barcode scanning process.
     */
    override fun startScan() {
        // The scanner is enabled again if stopScan or the data listener disabled it, and read() is
        // called only when no read is pending, so repeated calls do not stack reads.
        scanner?.let {
            if (!it.isEnabled) it.enable()
            if (!it.isReadPending) {
                it.read()
            }
        }
    }

    /**
     * Stops the barcode scanning process.
     */
    override fun stopScan() {
        // The scanner is disabled only if a read is still pending after the cancel.
        scanner?.let {
            it.cancelRead()
            if (it.isReadPending) it.disable()
        }
    }

}
