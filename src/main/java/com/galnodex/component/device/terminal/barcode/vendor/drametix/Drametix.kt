/*
 * Turns the scanner service's broadcasts into barcode events: connect asks the service to turn
 * scan2key off and registers a receiver for four data actions, and disconnect unregisters it. The
 * barcode text and its numeric type code arrive in separate broadcasts. The receiver collects them
 * in one pending DrametixBarcodeData record. Only when both are present does it emit a BarcodeData
 * through onBarcodeScanned and then drop the record, so the next scan starts empty. The type code
 * is mapped to a BarcodeType and is also passed on as its decimal string.
 */
package com.galnodex.component.device.terminal.barcode.vendor.drametix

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
import java.util.Formatter

internal class Drametix(
    context: Context,
    scannerParams: BarcodeScannerParams,
    listener: BarcodeScannerListener,
) : HardwareBarcodeScanner(context, scannerParams, listener) {

    override val isBroadcastMode: Boolean = true
    /**
     * Pending scan built up across broadcasts; null means nothing has arrived since the last
     * emitted scan.
     */
    private var drametixBarcodeData: DrametixBarcodeData? = null

    private val dataReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            val action = intent?.action
            val bundle = intent?.extras
            // A broadcast without extras is ignored entirely, and the completion check below does
            // not run for it.
            if (bundle == null) return
            action?.let { a ->
                when (a) {
                    // Length broadcasts carry nothing that is used here, but they still fall
                    // through to the completion check.
                    ACTION_RECEIVE_DATALENGTH -> Unit
                    ACTION_RECEIVE_DATA -> {
                        var barcodeStr = bundle.getString("text") ?: return
                        // Only one trailing newline is cut, so "123\n" becomes "123" and "123\n\n"
                        // becomes "123\n".
                        barcodeStr = if (barcodeStr.endsWith("\n")) {
                            barcodeStr.substring(0, barcodeStr.length - 1)
                        } else {
                            barcodeStr
                        }
                        initDrametixBarcodeDataIfNull()
                        drametixBarcodeData?.value = barcodeStr
                    }

                    ACTION_RECEIVE_DATATYPE -> {
                        initDrametixBarcodeDataIfNull()
                        drametixBarcodeData?.typeCode = bundle.getInt("text")
                    }

                    ACTION_RECEIVE_DATABYTES -> {
                        val barcodeBytes = bundle.getByteArray("text") ?: return
                        val formattedString = Formatter()
                        for (i in 0 until barcodeBytes.size) {
                            formattedString.format("%02X ", barcodeBytes[i])
                        }
                    }
                }
            }

            // Runs after every handled broadcast, so the order of text and type does not matter: a
            // type that arrives first waits in the record until the text follows. An empty text
            // keeps the record pending instead of emitting.
            val value = drametixBarcodeData?.value
            val barcodeTypeCode = drametixBarcodeData?.typeCode
            if (!value.isNullOrEmpty() && barcodeTypeCode != null) {
                onBarcodeScanned(
                    BarcodeData(
                        value = value,
                        barcodeType = getBarcodeType(barcodeTypeCode),
                        rawBarcodeType = barcodeTypeCode.toString()
                    )
                )
                clearDrametixBarcodeData()
            }
        }
    }

    override fun connect(): Boolean {
        // The settings broadcast goes out before the receiver is registered, so the service is
        // switched to scan2key off before any data is listened for.
        disableScanToKey()
        val dataFilter = IntentFilter()
        dataFilter.addAction(ACTION_RECEIVE_DATA)
        dataFilter.addAction(ACTION_RECEIVE_DATABYTES)
        dataFilter.addAction(ACTION_RECEIVE_DATALENGTH)
        dataFilter.addAction(ACTION_RECEIVE_DATATYPE)
        context.registerExportedBroadcastReceiver(dataReceiver, dataFilter)
        return true
    }

    override fun disconnect() {
        context.safeUnregisterReceiver(dataReceiver)
    }

    private fun disableScanToKey() {
        val intent = Intent()
        intent.action = ACTION_SCAN2KEY_SETTING
        intent.putExtra("scan2key", false)
        context.sendBroadcast(intent)
    }

    private fun initDrametixBarcodeDataIfNull() {
        if (drametixBarcodeData == null) {
            drametixBarcodeData = DrametixBarcodeData()
        }
    }

    private fun clearDrametixBarcodeData() {
        drametixBarcodeData = null
    }

    /**
     * Several codes share a type; for example, 100 and 68 both give EAN. Any unlisted code, such
     * as 0, gives UNKNOWN.
     */
    private fun getBarcodeType(barcodeTypeCode: Int): BarcodeType {
        return when (barcodeTypeCode) {
            73, 125 -> BarcodeType.GS1
            114 -> BarcodeType.PDF417
            100, 68 -> BarcodeType.EAN
            27, 119 -> BarcodeType.DATA_MATRIX
            106 -> BarcodeType.CODE128
            else -> BarcodeType.UNKNOWN
        }
    }

    companion object {
        private const val ACTION_SCAN2KEY_SETTING = "drametix.scanservice.scan2key_setting"
        private const val ACTION_RECEIVE_DATA = "drametix.scanservice.data"
        private const val ACTION_RECEIVE_DATATYPE = "drametix.scanservice.datatype"
        private const val ACTION_RECEIVE_DATALENGTH = "drametix.scanservice.datalength"
        private const val ACTION_RECEIVE_DATABYTES = "drametix.scanservice.databyte"
    }

    private data class DrametixBarcodeData(var value: String? = null, var typeCode: Int? = null)
}
