package com.galnodex.component.device.terminal.barcode.vendor.pointmobile

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.galnodex.component.device.registerExportedBroadcastReceiver
import com.galnodex.component.device.safeUnregisterReceiver
import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.component.device.terminal.barcode.BarcodeScannerListener
import com.galnodex.component.device.terminal.barcode.BarcodeScannerParams
import com.galnodex.component.device.terminal.barcode.BarcodeType
import com.galnodex.component.device.terminal.barcode.HardwareBarcodeScanner
import device.common.DecodeResult
import device.sdk.ScanManager

/**
 * Hardware scanner implementation for POINT MOBILE devices.
 *
 * This class extends [HardwareBarcodeScanner] and provides scanning functionalities
 * specifically for POINT MOBILE devices.
 *
 * It utilizes the ScanManager API provided by POINT MOBILE SDK to control the
 * barcode scanner engine and receives scan results via a BroadcastReceiver.
 *
 * @constructor Constructs a [PointMobile] instance.
 * @param context The application context.
 *
 * @see [HardwareBarcodeScanner]
 * @see [BarcodeData]
 * @see [ScanManager]
 */
class PointMobile(
    context: Context,
    scannerParams: BarcodeScannerParams,
    listener: BarcodeScannerListener,
) : HardwareBarcodeScanner(context, scannerParams, listener) {

    companion object {
        private const val CONNECT_ACTION = "device.common.USERMSG"
        private const val FAILURE_RESULT = "READ_FAIL"
    }

    override val isCanChangeScanButton: Boolean
        get() = false

    override val isBroadcastMode: Boolean
        get() = true

    private val scanner: ScanManager = ScanManager()
    private val decodeResult: DecodeResult = DecodeResult()
    private var backupResultType: Int = 0x02


    private val scanResultReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            scanner.aDecodeGetResult(decodeResult.recycle())
            val barcodeResult = decodeResult.toString()
            if (barcodeResult != FAILURE_RESULT) {
                onBarcodeScanned(
                    data = BarcodeData(
                        value = decodeResult.toString(),
                        barcodeType = getBarcodeType(decodeResult.symType),
                        rawBarcodeType = decodeResult.symType.toString()
                    )
                )
            }
        }
    }

    override fun connect(): Boolean {
        context.registerExportedBroadcastReceiver(
            receiver = scanResultReceiver,
            IntentFilter(CONNECT_ACTION)
        )

        scanner.aDecodeSetTriggerMode(0)
        backupResultType = scanner.aDecodeGetResultType() // Save a print option into a backup
        scanner.aDecodeSetResultType(0)

        return true
    }

    override fun disconnect() {
        scanner.aDecodeSetResultType(backupResultType)
        context.safeUnregisterReceiver(scanResultReceiver)
    }

    /**
     * Maps a POINT MOBILE specific barcode type ID to a [BarcodeType].
     *
     * @param id The POINT MOBILE barcode type ID.
     * @return The corresponding [BarcodeType], or [BarcodeType.UNKNOWN] if not recognized.
     */
    private fun getBarcodeType(
        id: Int,
    ): BarcodeType = when (id) {
        13 -> BarcodeType.CODE128
        21 -> BarcodeType.DATA_MATRIX
        24, 27, 28, 29 -> BarcodeType.GS1
        25 -> BarcodeType.EAN
        40, 45 -> BarcodeType.PDF417
        else -> BarcodeType.UNKNOWN
    }

}
