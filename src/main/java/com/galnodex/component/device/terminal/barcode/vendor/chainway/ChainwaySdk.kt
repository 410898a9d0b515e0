/*
 * Drives a scanner through the vendor decoder SDK. connect opens a BarcodeDecoder on the IO
 * dispatcher and attaches a callback that converts each decoded result into a BarcodeData.
 * startScan and stopScan call the decoder directly and do nothing until the background open has
 * finished. connect and disconnect lock the same instance monitor, so opening and closing never
 * overlap, and disconnect cancels any open that is still pending.
 */
package com.galnodex.component.device.terminal.barcode.vendor.chainway

import android.content.Context
import com.rscja.barcode.BarcodeDecoder
import com.rscja.barcode.BarcodeFactory
import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.component.device.terminal.barcode.BarcodeScannerListener
import com.galnodex.component.device.terminal.barcode.BarcodeScannerParams
import com.galnodex.component.device.terminal.barcode.BarcodeType
import com.galnodex.component.device.terminal.barcode.HardwareBarcodeScanner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ChainwaySdk(
    context: Context,
    scannerParams: BarcodeScannerParams,
    listener: BarcodeScannerListener
) :
    HardwareBarcodeScanner(context, scannerParams, listener) {
    /**
     * Written on the IO thread by connect and read by startScan and stopScan from other threads,
     * hence volatile.
     */
    @Volatile
    private var barcodeDecoder: BarcodeDecoder? = null
    private var connectJob: Job? = null
    override var isBroadcastMode: Boolean
    override val isCanChangeScanButton: Boolean
    private val connectCoroutineScope = CoroutineScope(Dispatchers.Main)

    init {
        isBroadcastMode = false
        isCanChangeScanButton = true
    }

    private val barcodeCallback = BarcodeDecoder.DecodeCallback { barcodeEntity ->
        val data = barcodeEntity.barcodeData
        val typeId = barcodeEntity.barcodeSymbology

        // Results without data are dropped; the numeric symbology is kept as text in
        // rawBarcodeType.
        if (data !== null) {
            onBarcodeScanned(
                BarcodeData(
                    value = data,
                    barcodeType = getBarcodeTypeById(typeId),
                    rawBarcodeType = typeId.toString()
                )
            )
        }
    }



    override fun connect(): Boolean {
        connectJob = connectCoroutineScope.launch(Dispatchers.IO) {
            // Opening and disconnect() take turns; a disconnect that came first leaves the decoder unopened.
            synchronized(this@ChainwaySdk) {
                if (!isActive) return@launch
                barcodeDecoder = BarcodeFactory.getInstance().getBarcodeDecoder()
                barcodeDecoder?.open(context)
                barcodeDecoder?.setDecodeCallback(barcodeCallback)
            }
        }

        // Returns before the decoder is open, so true does not mean the decoder is ready.
        return true
    }

    override fun disconnect() = synchronized(this) {
        // Cancelling while holding the lock means a job that has not yet entered its block sees
        // isActive false and skips opening, while a job already inside finishes first and its
        // decoder is then closed here.
        connectJob?.cancel()
        // The callback is removed before close and the field is cleared afterwards, so later
        // startScan and stopScan calls do nothing.
        barcodeDecoder?.setDecodeCallback(null)
        barcodeDecoder?.close()
        barcodeDecoder = null
    }

    override fun startScan() {
        barcodeDecoder?.startScan()
    }

    override fun stopScan() {
        barcodeDecoder?.stopScan()
    }

    private fun getBarcodeTypeById(id: Int?): BarcodeType {
        // A null id or any id not listed here maps to UNKNOWN.
        return when (id) {
            7 -> BarcodeType.EAN
            25 -> BarcodeType.QR_CODE
            3 -> BarcodeType.CODE128
            11 -> BarcodeType.PDF417
            43 -> BarcodeType.DATA_MATRIX
            60 -> BarcodeType.GS1_DATA_MATRIX
            else -> BarcodeType.UNKNOWN
        }
    }
}
