/*
 * Drives the scanner on SmartTouch terminals entirely through broadcast intents. connect loads
 * properties, enables the scanner input plugin and the trigger button, then registers a receiver
 * for DATA_SCAN results. startScan and stopScan send soft-trigger commands. disconnect sends the
 * matching disable commands and unregisters the receiver. Each received scan is turned into
 * BarcodeData and passed to onBarcodeScanned.
 */
package com.galnodex.component.device.terminal.barcode.vendor.atol.smarttouch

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
import com.galnodex.component.device.terminal.barcode.vendor.atol.AtolUtils

class SmartTouch(
    context: Context,
    scannerParams: BarcodeScannerParams,
    listener: BarcodeScannerListener
) : HardwareBarcodeScanner(context, scannerParams, listener) {

    /**
     * Helper whose loadProperties and readFromPropertyFileReturnBoolean are called, in that order,
     * on every connect.
     */
    private val utils: AtolUtils = AtolUtils()

    private val intentBarcodeDataReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context, intent: Intent) {
            // A missing data string is reported as an empty string below, so a scan event is still
            // delivered without any text.
            val data = intent.getStringExtra("com.hht.emdk.datawedge.data_string")
            // A missing type code defaults to 0, which maps to UNKNOWN. Both 10 and 11 map to EAN,
            // so a code of 11 gives EAN with raw type "11".
            val dataType = intent.getIntExtra("com.hht.emdk.datawedge.data_type", 0)
            val symbolName = when (dataType) {
                27 -> BarcodeType.DATA_MATRIX
                15 -> BarcodeType.GS1
                3 -> BarcodeType.CODE128
                17 -> BarcodeType.PDF417
                10, 11 -> BarcodeType.EAN
                else -> BarcodeType.UNKNOWN
            }

            // The raw numeric code is kept as text beside the mapped type, so codes not listed in
            // the when are not lost.
            val barcodeData = BarcodeData(
                data ?: "",
                symbolName,
                dataType.toString(),
            )
            onBarcodeScanned(barcodeData)
        }
    }

    /**
     * Reverses connect: it disables the plugin, then the trigger button, then unregisters the
     * receiver, so no later scans reach onBarcodeScanned.
     */
    override fun disconnect() {
        var intent = Intent()
        intent.action = "com.hht.emdk.datawedge.api.ACTION_SCANNERINPUTPLUGIN"
        intent.putExtra("com.hht.emdk.datawedge.api.EXTRA_PARAMETER", "DISABLE_PLUGIN")
        context.sendBroadcast(intent)

        intent = Intent()
        intent.action = "com.hht.emdk.datawedge.api.ACTION_SOFTSCANTRIGGER"
        intent.putExtra("com.hht.emdk.datawedge.api.EXTRA_PARAMETER", "DISABLE_TRIGGERBUTTON")
        context.sendBroadcast(intent)

        context.safeUnregisterReceiver(intentBarcodeDataReceiver)
    }

    override fun connect(): Boolean {
        // Any exception from the property load is printed and swallowed, so connect still sends
        // the enable broadcasts and returns true.
        loadProperties()
        var intent = Intent()
        intent.action = "com.hht.emdk.datawedge.api.ACTION_SCANNERINPUTPLUGIN"
        intent.putExtra("com.hht.emdk.datawedge.api.EXTRA_PARAMETER", "ENABLE_PLUGIN")
        context.sendBroadcast(intent)

        intent = Intent()
        intent.action = "com.hht.emdk.datawedge.api.ACTION_SOFTSCANTRIGGER"
        intent.putExtra("com.hht.emdk.datawedge.api.EXTRA_PARAMETER", "ENABLE_TRIGGERBUTTON")
        context.sendBroadcast(intent)

        // The receiver is registered only after both enable broadcasts are sent, and it listens
        // for the DATA_SCAN action alone.
        val intentFilter = IntentFilter("DATA_SCAN")
        context.registerExportedBroadcastReceiver(intentBarcodeDataReceiver, intentFilter)
        return true
    }

    private fun loadProperties() {
        try {
            utils.loadProperties()
            utils.readFromPropertyFileReturnBoolean()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Start and stop differ only in the EXTRA_PARAMETER value sent with the soft-scan-trigger
     * action.
     */
    override fun startScan() {
        val intent = Intent()
        intent.action = "com.hht.emdk.datawedge.api.ACTION_SOFTSCANTRIGGER"
        intent.putExtra("com.hht.emdk.datawedge.api.EXTRA_PARAMETER", "START_SCANNING")
        context.sendBroadcast(intent)
    }

    override fun stopScan() {
        val intent = Intent()
        intent.action = "com.hht.emdk.datawedge.api.ACTION_SOFTSCANTRIGGER"
        intent.putExtra("com.hht.emdk.datawedge.api.EXTRA_PARAMETER", "STOP_SCANNING")
        context.sendBroadcast(intent)
    }
}
