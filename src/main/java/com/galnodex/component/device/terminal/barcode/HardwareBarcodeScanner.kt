/*
 * Base for device scanner drivers: subclasses pass raw reads to onBarcodeScanned, which drops
 * blank, too-fast or repeated values and forwards the rest to the listener. Both filters read the
 * last accepted barcode and time, updated only on acceptance. Settings and scanning are hooks for
 * subclasses.
 */
package com.galnodex.component.device.terminal.barcode

import android.content.Context
import com.galnodex.component.device.terminal.barcode.settings.AvailableBarcodeScannerProperty
import com.galnodex.component.device.terminal.barcode.settings.BarcodeScannerSettings

abstract class HardwareBarcodeScanner(
    private var internalContext: Context?,
    override var scannerParams: BarcodeScannerParams,
    override var listener: BarcodeScannerListener?,
) : BarcodeScanner {

    /**
     * Last accepted barcode and its epoch-millisecond time; 0 means nothing accepted yet, which
     * lets both filters pass the first scan.
     */
    private var lastBarcode: String? = null
    private var lastScanTimestamp: Long = 0

    override val isBroadcastMode: Boolean = false
    override val isCanChangeScanButton: Boolean = false

    /**
     * True only when a subclass returns a non-empty property list; the default null gives false.
     */
    override fun hasSettings(): Boolean {
        return getAvailableSettings()?.isNotEmpty() ?: false
    }

    /**
     * Stores the new params first, so the filters use them at once, then forwards non-null
     * settings to the overload.
     */
    override fun applySettings(scannerParams: BarcodeScannerParams) {
        this.scannerParams = scannerParams
        scannerParams.settings?.let { applySettings(it) }
    }

    override fun applySettings(settings: BarcodeScannerSettings) {
        // override to implement
    }

    override fun getAvailableSettings(): List<AvailableBarcodeScannerProperty>? {
        // override to implement
        return null
    }

    override fun startScan() {
        // override to implement
    }

    override fun stopScan() {
        // override to implement
    }

    /**
     * Throws when no context was given or after release.
     */
    protected val context: Context
        get() = internalContext ?: throw Exception("Context is null")

    protected fun setContext(value: Context) {
        internalContext = value
    }

    protected fun releaseContext() {
        internalContext = null
    }

    protected fun releaseListener() {
        this.listener = null
    }

    /**
     * Blank or filtered values go to onCantObtainScannedBarcode and leave the stored last scan
     * untouched.
     */
    protected fun onBarcodeScanned(data: BarcodeData) {
        if (data.value.isNotBlank() && canObtainBarcode(data.value)) {
            saveScanBarcodeDetails(data.value)
            this.listener?.onBarcodeScanned(data)
        } else {
            this.listener?.onCantObtainScannedBarcode()
        }
    }

    protected open fun saveScanBarcodeDetails(barcode: String) {
        lastBarcode = barcode
        lastScanTimestamp = System.currentTimeMillis()
    }

    protected open fun canObtainBarcode(barcode: String): Boolean {
        val scannedAt = System.currentTimeMillis()
        return isAllowByMinIntervalScanVerify(scannedAt)
                && isAllowByDoublesVerify(scannedAt, barcode)
    }

    /**
     * Rejects a repeat of the last accepted value within the window: with interval 1000 and the
     * same code accepted at t=5000, a read at t=5800 gives 800, not above 1000, so it is rejected;
     * at t=6001 it passes.
     */
    private fun isAllowByDoublesVerify(wasScannedAt: Long, barcode: String): Boolean {
        return if (!scannerParams.isIgnoreDoubleOfBarcodes) {
            true
        } else {
            if (lastScanTimestamp <= 0 || lastBarcode == null || lastBarcode!! != barcode) {
                return true
            }
            return wasScannedAt - lastScanTimestamp > scannerParams.ignoreDoubleOfBarcodesInterval
        }
    }

    /**
     * Any scan, same code or not, within minScanInterval of the last accepted one is refused; a
     * zero or negative interval turns the check off.
     */
    private fun isAllowByMinIntervalScanVerify(wasScannedAt: Long): Boolean {
        return if (!scannerParams.isIgnoreBarcodeWithMinInterval
            || scannerParams.minScanInterval <= 0
        ) {
            true
        } else {
            if (lastScanTimestamp <= 0) {
                return true
            }
            return wasScannedAt - lastScanTimestamp > scannerParams.minScanInterval
        }
    }

    /**
     * After release, context throws and scan results reach no listener.
     */
    override fun release() {
        releaseContext()
        releaseListener()
    }
}
