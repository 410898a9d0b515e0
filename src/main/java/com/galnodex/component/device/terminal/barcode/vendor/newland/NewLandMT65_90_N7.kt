/*
 * Reads barcodes from a scanner service that reports results as broadcasts. connect first sends a
 * config broadcast asking for scan mode 3 and then registers a receiver for the result action.
 * Results are reported only when the scan state is "ok" and data is present. The integer type code
 * is mapped to a BarcodeType, and for GS1 codes each '~' is replaced with character 29. There is
 * no override of startScan or stopScan, and disconnect only unregisters the receiver.
 */
package com.galnodex.component.device.terminal.barcode.vendor.newland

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

internal class NewLandMT65_90_N7(
    context: Context, scannerParams: BarcodeScannerParams, listener: BarcodeScannerListener
) : HardwareBarcodeScanner(context, scannerParams, listener) {


    override val isCanChangeScanButton: Boolean = false
    override val isBroadcastMode: Boolean = true

    companion object {
        // Barcode type
        private const val INTENT_RECEIVE_BARCODE_EXTRA_DATA_TYPE = "SCAN_BARCODE_TYPE"


        // Barcode data
        private const val INTENT_RECEIVE_BARCODE_EXTRA_DATA_1 = "SCAN_BARCODE1"


        // Intent filter for receiving barcode data
        private const val INTENT_RECEIVE_BARCODE_ACTION = "nlscan.action.SCANNER_RESULT"


        // Barcode status code (ok - 读取正常；fail - 读取失败；cancel - 撤销读取,暂时不支持；timeout - 读取
        private const val INTENT_RECEIVE_BARCODE_EXTRA_SCAN_STATE = "SCAN_STATE"

        private const val INTENT_SCAN_CONFIG_ACTION = "ACTION_BAR_SCANCFG";
        private const val INTENT_SCAN_CONFIG_EXTRA_SCAN_MODE = "EXTRA_SCAN_MODE";

    }


    override fun connect(): Boolean {
        // If the config broadcast throws, the error is only logged, so the receiver is still
        // registered and connect still returns true.
        setupAsBroadcastMode()
        context.registerExportedBroadcastReceiver(
            resultReceiver,
            IntentFilter(INTENT_RECEIVE_BARCODE_ACTION)
        )

        return true
    }

    private fun setupAsBroadcastMode() {
        // Switches the scanner service to deliver results as broadcasts
        try {
            val intent = Intent(INTENT_SCAN_CONFIG_ACTION)
            intent.putExtra(INTENT_SCAN_CONFIG_EXTRA_SCAN_MODE, 3) // Broadcast mode
            context.sendBroadcast(intent)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun disconnect() {
        context.safeUnregisterReceiver(resultReceiver)
    }

    private val resultReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == INTENT_RECEIVE_BARCODE_ACTION) {
                val barcode = intent.getStringExtra(INTENT_RECEIVE_BARCODE_EXTRA_DATA_1)
                // Falls back to -1 when the extra is missing, and getBarcodeType maps -1 to
                // UNKNOWN.
                val barcodeType = intent.getIntExtra(INTENT_RECEIVE_BARCODE_EXTRA_DATA_TYPE, -1)
                val state = intent.getStringExtra(INTENT_RECEIVE_BARCODE_EXTRA_SCAN_STATE)

                // Any state other than "ok", or no state at all, is dropped without reporting
                // anything.
                if (state != null && "ok" == state) {
                    if (barcode != null) {
                        val type = getBarcodeType(barcodeType)
                        var barcodeVal = barcode
                        if (type == BarcodeType.GS1) {
                            barcodeVal = barcodeVal.replace('~', 29.toChar())
                        }
                        onBarcodeScanned(BarcodeData(barcodeVal, type, barcodeType.toString()))
                    }
                }
            }
        }
    }

    /**
     * Codes 3 and 5 both map to GS1, and every code not listed here maps to UNKNOWN.
     */
    private fun getBarcodeType(barcodeType: Int): BarcodeType {
        return when (barcodeType) {
            2 -> {
                BarcodeType.CODE128
            }
            3, 5 -> {
                BarcodeType.GS1
            }
            256 -> {
                BarcodeType.PDF417
            }
            8 -> {
                BarcodeType.EAN
            }
            261 -> {
                BarcodeType.DATA_MATRIX
            }
            else -> {
                BarcodeType.UNKNOWN
            }
        }
    }
}
