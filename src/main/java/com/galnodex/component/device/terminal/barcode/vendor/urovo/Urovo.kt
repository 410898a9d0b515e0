/*
 * Receives scan results from the device as broadcasts and turns each into a BarcodeData for the
 * shared scanner base class. connect registers the receiver for one action and disconnect
 * unregisters it, so scans arrive only between those two calls. Each broadcast carries raw barcode
 * bytes, a length and a one-byte type code. The receiver cuts the bytes to that length, decodes
 * them to text and maps the code through getBarcodeTypeByCode before passing the result to
 * onBarcodeScanned.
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

/**
 * Implementation for how to connect to the uRovo SDK scanner on the device.
 */
@SuppressLint("UnspecifiedRegisterReceiverFlag")
internal class Urovo(
    context: Context,
    scannerParams: BarcodeScannerParams,
    listener: BarcodeScannerListener,
) : HardwareBarcodeScanner(context, scannerParams, listener) {

    override val isBroadcastMode: Boolean = true
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent, or a broadcast without the byte array extra, is ignored and no
            // callback is made.
            val barcodeBuffer = intent?.getByteArrayExtra(DATA_BARCODE)
            if (barcodeBuffer != null) {
                // The reported length is clamped to the buffer so the String constructor cannot
                // read past it. A 20-byte buffer with length 25 yields 20 bytes, and a missing
                // length extra yields 0 and an empty value.
                val barcodeLength = intent.getIntExtra(DATA_LENGTH, 0).coerceIn(0, barcodeBuffer.size)
                val barcode = String(barcodeBuffer, 0, barcodeLength)
                // A missing type extra reads as 0, which matches no constant and maps to UNKNOWN,
                // while the raw byte is still kept as text in rawBarcodeType.
                val type = intent.getByteExtra(DATA_BARCODE_TYPE, 0)
                val barcodeType = getBarcodeTypeByCode(type.toInt())
                onBarcodeScanned(BarcodeData(value = barcode, barcodeType = barcodeType, rawBarcodeType = type.toString()))
            }
        }
    }

    override fun connect(): Boolean {
        context.registerExportedBroadcastReceiver(broadcastReceiver, IntentFilter(CONNECT_INTENT_ACTION))
        return true
    }

    override fun disconnect() {
        context.safeUnregisterReceiver(broadcastReceiver)
    }

    /**
     * Several device codes map to one BarcodeType, and any code not listed, including 0, gives
     * UNKNOWN. The code arrives as a signed byte, and every constant below lies within 0 to 127,
     * so each one can match.
     */
    private fun getBarcodeTypeByCode(code: Int): BarcodeType {
        return when (code) {
            CODE128_CODE, CODE128_CODE_106 -> BarcodeType.CODE128
            DATA_MATRIX_CODE, DATA_MATRIX_CODE_119 -> BarcodeType.DATA_MATRIX
            PDF417_CODE, PDF417_CODE_114 -> BarcodeType.PDF417
            EAN_UPC_CODE -> BarcodeType.EAN
            GS1_CODES, GS1_CODE_50, GS1_CODES_U73, GS1_CODE_121, GS1_CODE_123, GS1_CODE_125 -> BarcodeType.GS1
            else -> BarcodeType.UNKNOWN
        }
    }

    companion object {

        private const val CONNECT_INTENT_ACTION = "urovo.rcv.message"

        private const val DATA_BARCODE = "barocode" //!!! typo in Urovo sdk
        private const val DATA_LENGTH = "length"
        private const val DATA_BARCODE_TYPE = "barcodeType"

        private const val CODE128_CODE = 3
        private const val CODE128_CODE_106 = 106

        private const val DATA_MATRIX_CODE = 27
        private const val DATA_MATRIX_CODE_119 = 119

        private const val PDF417_CODE = 17
        private const val PDF417_CODE_114 = 114

        private const val EAN_UPC_CODE = 100

        private const val GS1_CODES = 15
        private const val GS1_CODE_50 = 50

        private const val GS1_CODES_U73 = 73
        private const val GS1_CODE_121 = 121
        private const val GS1_CODE_123 = 123
        private const val GS1_CODE_125 = 125
    }
}
