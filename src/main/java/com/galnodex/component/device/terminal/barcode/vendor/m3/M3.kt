/*
 * Receives scan results as broadcasts: connect registers an exported receiver filtered on
 * CONNECT_ACTION, and disconnect unregisters it. The value extra becomes the BarcodeData text. The
 * type extra, a string, is mapped to a BarcodeType and is also passed on unchanged as the type id.
 */
package com.galnodex.component.device.terminal.barcode.vendor.m3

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
 * Realization of a [HardwareBarcodeScanner] for M3 terminals. Uses BroadcastReceiver for barcode results
 */
class M3(
    context: Context,
    scannerParams: BarcodeScannerParams,
    listener: BarcodeScannerListener
) : HardwareBarcodeScanner(context, scannerParams, listener) {

    /**
     * Declared true here; results reach this scanner only through broadcastReceiver.
     */
    override val isBroadcastMode: Boolean = true

    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // No action check is made here; only the IntentFilter set in connect limits which
            // intents arrive.
            val barcode: String? = intent?.getStringExtra(BARCODE_VALUE_KEY)
            // Null intents and missing or empty values give no callback, and past this check
            // barcode is smart-cast to a non-null String.
            if (barcode.isNullOrEmpty()) return
            // The type extra may be absent; then null goes to getBarcodeType, giving UNKNOWN, and
            // is also stored in BarcodeData as the type id.
            val barCodeTypeId = intent?.getStringExtra(BARCODE_TYPE_KEY)
            val barCodeType = getBarcodeType(barCodeTypeId)
            onBarcodeScanned(BarcodeData(barcode, barCodeType, barCodeTypeId))
        }
    }

    override fun connect(): Boolean {
        context.registerExportedBroadcastReceiver(broadcastReceiver, IntentFilter(CONNECT_ACTION))
        return true
    }

    override fun disconnect() {
        context.safeUnregisterReceiver(broadcastReceiver)
    }

    /**
     * Matching is exact and case-sensitive, so "EAN-128" gives GS1 while "Code 128" gives CODE128;
     * null or any other text gives UNKNOWN.
     */
    private fun getBarcodeType(barCodeTypeId: String?): BarcodeType =
        when (barCodeTypeId) {
            "Code 128" -> BarcodeType.CODE128
            "EAN-128" -> BarcodeType.GS1
            "EAN-13" -> BarcodeType.EAN
            "PDF-417" -> BarcodeType.PDF417
            "QR Code" -> BarcodeType.QR_CODE
            "DataMatrix" -> BarcodeType.DATA_MATRIX
            else -> BarcodeType.UNKNOWN
        }

    /**
     * The receiver filters on this action and reads these keys, so changing any of them changes
     * which broadcasts produce results.
     */
    companion object {
        private const val BARCODE_VALUE_KEY = "m3scannerdata"
        private const val BARCODE_TYPE_KEY = "m3scanner_code_type"
        private const val CONNECT_ACTION = "com.android.server.scannerservice.broadcast"
    }

}
