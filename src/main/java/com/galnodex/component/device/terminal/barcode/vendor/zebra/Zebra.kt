/*
 * Receives scan results as broadcasts that carry the decoded text and a label type string, and
 * reports each one through onBarcodeScanned. connect registers the receiver for one action with
 * the default category, and disconnect unregisters the same instance. The label type is first
 * trimmed by getClearTypeBarcode and then matched against known names by getBarcodeType. Anything
 * that does not match is reported as UNKNOWN.
 */
package com.galnodex.component.device.terminal.barcode.vendor.zebra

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
 * Implementation for how to connect to the Zebra SDK scanner on the device.
 */
internal class Zebra(
    context: Context,
    scannerParams: BarcodeScannerParams,
    listener: BarcodeScannerListener,
) : HardwareBarcodeScanner(context, scannerParams, listener) {

    override val isBroadcastMode: Boolean = true
    private val barcodeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val data = intent.getStringExtra(TAG_DATA_STRING)
            // Broadcasts with no data string are dropped. The label type may be missing, in which
            // case it maps to UNKNOWN. No raw type is passed, so BarcodeData gets only the mapped
            // type.
            data?.let {
                val bcType = intent.getStringExtra(TAG_DATA_BC_TYPE)
                val type = getBarcodeType(getClearTypeBarcode(bcType))
                onBarcodeScanned(BarcodeData(value = it, barcodeType = type))
            }
        }
    }

    override fun connect(): Boolean {
        val outFilter = IntentFilter()
        outFilter.addAction(CONNECT_ACTION)
        outFilter.addCategory(CONNECT_CATEGORY)
        context.registerExportedBroadcastReceiver(barcodeReceiver, outFilter)
        return true
    }

    override fun disconnect() {
        context.safeUnregisterReceiver(barcodeReceiver)
    }

    private fun getClearTypeBarcode(typeBarcode: String?): String? {
        // Drops the first 11 characters and keeps only the rest for comparison. A 15-character
        // type keeps its last 4 characters, a type of 11 characters or fewer becomes empty, and
        // null stays null. Both empty and null fall through to UNKNOWN. minOf keeps substring from
        // throwing on short input.
        return typeBarcode?.substring(minOf(11, typeBarcode.length), typeBarcode.length)
    }

    private fun getBarcodeType(mType: String?): BarcodeType {
        return when (mType) {
            BARCODE_TYPE_CODE128 -> BarcodeType.CODE128
            BARCODE_TYPE_DATAMATRIX -> BarcodeType.DATA_MATRIX
            BARCODE_TYPE_PDF417 -> BarcodeType.PDF417
            BARCODE_TYPE_EAN13 -> BarcodeType.EAN
            // EAN128 and the expanded GS1 DataBar name both map to the general GS1 type, while
            // GS1-DATAMATRIX has its own GS1_DATA_MATRIX value.
            BARCODE_TYPE_EAN128, BARCODE_TYPE_GS1_DATABAR -> BarcodeType.GS1
            BARCODE_TYPE_GS1_DATAMATRIX -> BarcodeType.GS1_DATA_MATRIX
            else -> BarcodeType.UNKNOWN
        }
    }

    companion object {
        private const val CONNECT_ACTION = "com.galnodex.datamobile.SCAN"
        private const val CONNECT_CATEGORY = "android.intent.category.DEFAULT"

        // Data Wedge parameters
        private const val TAG_DATA_STRING = "com.motorolasolutions.emdk.datawedge.data_string"
        private const val TAG_DATA_BC_TYPE = "com.motorolasolutions.emdk.datawedge.label_type"
        private const val BARCODE_TYPE_DATAMATRIX = "DATAMATRIX"
        private const val BARCODE_TYPE_CODE128 = "CODE128"
        private const val BARCODE_TYPE_GS1_DATAMATRIX = "GS1-DATAMATRIX"
        private const val BARCODE_TYPE_GS1_DATABAR = "GS1-DATABAR-EXP"
        private const val BARCODE_TYPE_PDF417 = "PDF417"
        private const val BARCODE_TYPE_EAN13 = "EAN13"
        private const val BARCODE_TYPE_EAN128 = "EAN128"
    }
}
