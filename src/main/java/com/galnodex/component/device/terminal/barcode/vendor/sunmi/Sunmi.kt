/*
 * Receives decoded barcodes from the scanner service by broadcast and passes them on through
 * onBarcodeScanned. The payload is one string that may begin with a symbology prefix.
 * getSplitRawData breaks it into a list whose first entry is a type code and whose second is the
 * barcode value, and getTypeBarcode maps that code to a BarcodeType. connect registers the
 * receiver for the data action, and disconnect unregisters it.
 */
package com.galnodex.component.device.terminal.barcode.vendor.sunmi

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

internal class Sunmi(
    context: Context,
    scannerParams: BarcodeScannerParams,
    listener: BarcodeScannerListener,
) : HardwareBarcodeScanner(context, scannerParams, listener) {

    override val isBroadcastMode: Boolean = true

    override fun connect(): Boolean {
        val filter = IntentFilter().apply {
            addAction(CONNECT_ACTION)
        }
        context.registerExportedBroadcastReceiver(dataReceiver, filter)
        return true
    }

    override fun disconnect() {
        context.safeUnregisterReceiver(dataReceiver)
    }

    private val dataReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            val rawData = intent?.getStringExtra(BARCODE_DATA_KEY)
            // Only entries 0 and 1 of the split are read. A missing data extra yields an empty
            // list, so nothing is emitted.
            val splitRawData = getSplitRawData(rawData)
            val barcodeType = getTypeBarcode(splitRawData.getOrNull(0))
            val barcodeValue = splitRawData.getOrNull(1)
            if (barcodeValue != null) {
                onBarcodeScanned(BarcodeData(value = barcodeValue, barcodeType = barcodeType, rawBarcodeType = splitRawData.getOrNull(0)))
            }
        }
    }

    // Splits the scanner's symbology prefix from the barcode value.
    private fun getSplitRawData(data: String?): List<String> {
        // The two-character markers "]S" and "]Z" are stripped before the code is taken; any other
        // string is treated as a bare value. For example, "]ZP01ABC" gives ["P01", "ABC", ...] and
        // so QR_CODE with value "ABC". "]SC0ABC" gives ["C0", "ABC", ...] and so CODE128. "12345"
        // gives ["UNKNOWN", "12345"].
        val result = mutableListOf<String>()
        if (data == null) return result
        val flag = data.take(2)
        when {
            flag == "]S" -> {
                val temp = data.drop(2)
                result.add(temp.take(2))
                result.add(temp.drop(2))
                val tempString = temp.drop(2)
                if (tempString.take(1) == "P") {
                    result.add(tempString.take(3))
                    result.add(tempString.drop(3))
                } else {
                    result.add(tempString.take(1))
                    result.add(tempString.drop(1))
                }
                result.add("UNKNOWN")
                result.add(tempString)
            }
            flag == "]Z" -> {
                val temp = data.drop(2)
                val flagLayout = temp.take(1)
                // A code starting with P is taken as three characters, as in P00 or P01; any other
                // code here is taken as one character.
                if (flagLayout == "P") {
                    result.add(temp.take(3))
                    result.add(temp.drop(3))
                } else {
                    result.add(temp.take(1))
                    result.add(temp.drop(1))
                }
                result.add("UNKNOWN")
                result.add(temp)
            }
            else -> {
                result.add("UNKNOWN")
                result.add(data)
            }
        }
        return result
    }

    /**
     * Matching is exact and case-sensitive, so "d1" gives DATA_MATRIX while "D" gives CODE128.
     * Null or unlisted codes, including the "UNKNOWN" placeholder, give BarcodeType.UNKNOWN.
     */
    private fun getTypeBarcode(code: String?): BarcodeType {
        return when (code) {
            "C1", "R", "K", "Q3" -> BarcodeType.GS1
            "X", "L2" -> BarcodeType.PDF417
            "d1", "P00" -> BarcodeType.DATA_MATRIX
            "d2" -> BarcodeType.GS1_DATA_MATRIX
            "Q1", "P01" -> BarcodeType.QR_CODE
            "A5", "A", "E4", "E0", "L" -> BarcodeType.EAN
            "C0", "D" -> BarcodeType.CODE128
            else -> BarcodeType.UNKNOWN
        }
    }

    private companion object {
        private const val CONNECT_ACTION = "com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED"
        private const val BARCODE_DATA_KEY = "data"
    }
}
