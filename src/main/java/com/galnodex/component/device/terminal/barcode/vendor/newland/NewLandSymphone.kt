/*
 * Drives a scanner through the ScannerManager singleton. connect enables the scanner and registers
 * this object as its status listener. startScan and stopScan start and stop key-hold scanning.
 * Each non-null result is decoded as UTF-8 and reported, and then key-hold and continuous scanning
 * are both stopped, so one scan gives one result.
 */
package com.galnodex.component.device.terminal.barcode.vendor.newland

import android.content.Context
import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.component.device.terminal.barcode.BarcodeScannerListener
import com.galnodex.component.device.terminal.barcode.BarcodeScannerParams
import com.galnodex.component.device.terminal.barcode.HardwareBarcodeScanner
import com.zltd.industry.ScannerManager

internal class NewLandSymphone(
    context: Context, scannerParams: BarcodeScannerParams, listener: BarcodeScannerListener
) : HardwareBarcodeScanner(context, scannerParams, listener),
    ScannerManager.IScannerStatusListener {

    private var mScannerManager: ScannerManager? = null

    override fun connect(): Boolean {
        mScannerManager = ScannerManager.getInstance()
        mScannerManager?.scannerEnable(true)
        mScannerManager?.addScannerStatusListener(this)
        return true
    }

    override fun disconnect() {
        mScannerManager?.removeScannerStatusListener(this)
    }

    override fun startScan() {
        mScannerManager?.startKeyHoldScan()
    }

    override fun stopScan() {
        mScannerManager?.stopKeyHoldScan()
    }

    /**
     * A null result is ignored, and scanning is not stopped in that case.
     */
    override fun onScannerResultChanage(bytes: ByteArray?) {
        if (bytes != null) {
            onBarcodeScanned(BarcodeData(value = bytes.toString(charset = Charsets.UTF_8)))
            mScannerManager?.stopKeyHoldScan()
            mScannerManager?.stopContinuousScan()
        }
    }

    /**
     * Status changes are received but not acted on.
     */
    override fun onScannerStatusChanage(status: Int) {
    }

}
