/*
 * Listens for decode broadcasts that already carry the barcode as a string, maps each one's type
 * code to a BarcodeType, and passes the result to onBarcodeScanned. The receiver is live only
 * between connect, which registers it for a single action, and disconnect, which removes the same
 * instance. Because the value comes as text rather than as bytes, no length extra or clamping is
 * involved, unlike the byte-based Urovo receiver.
 */
package com.galnodex.component.device.terminal.barcode.vendor.urovo

import android.annotation.SuppressLint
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

@SuppressLint("UnspecifiedRegisterReceiverFlag")
internal class UrovoBroadcast(
    context: Context,
    scannerParams: BarcodeScannerParams,
    listener: BarcodeScannerListener
) : HardwareBarcodeScanner(context, scannerParams, listener) {

    private val scanResultReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent or a missing barcode string produces no callback, but an empty string
            // is still passed on.
            intent?.let {
                val barcode = it.getStringExtra(INTENT_BARCODE_STRING)
                if (barcode != null) {
                    // A missing type extra reads as 0 and maps to UNKNOWN, while the raw byte is
                    // kept as text in rawBarcodeType.
                    val type = it.getByteExtra(INTENT_BARCODE_TYPE, 0)
                    val barcodeType = getBarcodeTypeByCode(type.toInt())
                    onBarcodeScanned(BarcodeData(value = barcode, barcodeType = barcodeType, rawBarcodeType = type.toString()))
                }
            }
        }
    }

    override fun connect(): Boolean {
        // Registers the same receiver instance that disconnect later unregisters.
        context.registerExportedBroadcastReceiver(scanResultReceiver, IntentFilter(INTENT_ACTION))
        return true
    }

    override fun disconnect() {
        context.safeUnregisterReceiver(scanResultReceiver)
    }

    /**
     * Each named pair, such as CODE_128 and CODE_VOC_128, holds the same value, so both names in a
     * branch match a single code. Codes that are not listed map to UNKNOWN.
     */
    private fun getBarcodeTypeByCode(code: Int): BarcodeType = when(code) {
        CODE_128,
        CODE_VOC_128 -> BarcodeType.CODE128

        EAN_13,
        EAN_8,
        VOC_EAN_13,
        VOC_EAN_8 -> BarcodeType.EAN

        PDF_417 -> BarcodeType.PDF417

        DATA_MATRIX -> BarcodeType.DATA_MATRIX

        GS_1_MATRIX,
        GS_1_RSS,
        GS_1_RSS_EXP,
        GS_1_RSS_EXP_STACKED -> BarcodeType.GS1
        else -> BarcodeType.UNKNOWN
    }

    companion object {
        private const val CODE_128 = 8
        private const val CODE_VOC_128 = 8

        private const val EAN_8 = 11
        private const val VOC_EAN_8 = 11

        private const val EAN_13 = 12
        private const val VOC_EAN_13 = 12

        private const val PDF_417 = 22

        private const val DATA_MATRIX = 23

        private const val GS_1_RSS_EXP = 17
        private const val GS_1_RSS = 19
        private const val GS_1_RSS_EXP_STACKED = 42
        private const val GS_1_MATRIX = 73

        private const val INTENT_ACTION = "android.intent.ACTION_DECODE_DATA"
        private const val INTENT_BARCODE_STRING = "barcode_string"
        private const val INTENT_BARCODE_TYPE = "barcodeType"
    }
}
