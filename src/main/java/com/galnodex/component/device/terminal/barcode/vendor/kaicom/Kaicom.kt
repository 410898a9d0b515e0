/*
 * Drives the scanner through a Kaicom SDK client. connect creates the client, registers this
 * object as its scan observer, enables system scanning and selects the broadcast-callback receive
 * mode. disconnect unregisters this observer and destroys the client. Each onScanResult becomes a
 * BarcodeData that carries the mapped BarcodeType and the symbology's type name.
 */
package com.galnodex.component.device.terminal.barcode.vendor.kaicom

import android.content.Context
import cn.kaicom.pda.sdk.KaicomPDAClient
import cn.kaicom.pda.sdk.ScanReceiveMode
import cn.kaicom.pda.sdk.Symbology
import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.component.device.terminal.barcode.BarcodeScannerListener
import com.galnodex.component.device.terminal.barcode.BarcodeScannerParams
import com.galnodex.component.device.terminal.barcode.BarcodeType
import com.galnodex.component.device.terminal.barcode.HardwareBarcodeScanner

/**
 * Realization of a [HardwareBarcodeScanner] for Kaicom terminals. Uses [KaicomPDAClient] methods for scanner.
 */
class Kaicom(
    context: Context,
    scannerParams: BarcodeScannerParams,
    listener: BarcodeScannerListener
) : HardwareBarcodeScanner(context, scannerParams, listener), KaicomPDAClient.ScanObserver {

    /**
     * Overridden to false for this scanner.
     */
    override val isCanChangeScanButton: Boolean = false
    /**
     * Null until connect; disconnect leaves the reference set, so a later connect replaces it with
     * a new client.
     */
    private var client: KaicomPDAClient? = null

    override fun connect(): Boolean {
        client = KaicomPDAClient.newClient(context)

        // These calls are null-safe, so if newClient returned null every step is skipped and
        // connect still returns true.
        client?.create()
        client?.registerScanObserver(this)
        client?.enableSystemScan(true)
        client?.setScanReceiveMode(ScanReceiveMode.BROADCAST_CALLBACK)

        return true
    }

    override fun disconnect() {
        client?.unregisterScanObserver(this)
        client?.destroy()
    }

    override fun onScanResult(result: String?, symbology: Symbology) {
        // A null result is passed on as an empty string rather than dropped.
        onBarcodeScanned(BarcodeData(result ?: "", getBarcodeType(symbology), symbology.typeName))
    }

    /**
     * EAN13 and EAN8 both map to EAN; any symbology not listed maps to UNKNOWN.
     */
    private fun getBarcodeType(symbology: Symbology): BarcodeType =
        when(symbology){
            Symbology.GS1128 -> BarcodeType.GS1
            Symbology.CODE128 -> BarcodeType.CODE128
            Symbology.EAN13, Symbology.EAN8 -> BarcodeType.EAN
            Symbology.PDF417 -> BarcodeType.PDF417
            Symbology.DATAMATRIX -> BarcodeType.DATA_MATRIX
            else -> BarcodeType.UNKNOWN
        }
}
