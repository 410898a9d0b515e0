/*
 * Drives a scanner that reports through broadcasts. connect registers a receiver for the
 * decode-complete action, startScan broadcasts a trigger, and disconnect broadcasts a power-off
 * before unregistering. Each decoded string read from the intent's extra is handed to
 * onBarcodeScanned as a BarcodeData built from that value alone.
 */
package com.galnodex.component.device.terminal.barcode.vendor.speeddata

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.galnodex.component.device.registerExportedBroadcastReceiver
import com.galnodex.component.device.safeUnregisterReceiver
import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.component.device.terminal.barcode.BarcodeScannerListener
import com.galnodex.component.device.terminal.barcode.BarcodeScannerParams
import com.galnodex.component.device.terminal.barcode.HardwareBarcodeScanner

internal class SpeeData(
    context: Context,
    scannerParams: BarcodeScannerParams,
    listener: BarcodeScannerListener,
) : HardwareBarcodeScanner(context, scannerParams, listener) {

    override val isBroadcastMode: Boolean = true

    override fun connect(): Boolean {
        val filter = IntentFilter()
        filter.addAction(CONNECT_ACTION)
        context.registerExportedBroadcastReceiver(receiver, filter)
        return true
    }

    override fun disconnect() {
        val intent = Intent()
        intent.action = DISCONNECT_ACTION
        context.sendBroadcast(intent)
        // The power-off broadcast is sent while the receiver is still registered; only afterwards
        // is the receiver removed.
        context.safeUnregisterReceiver(receiver)
    }

    override fun startScan() {
        val intent = Intent().apply { action = START_SCAN_ACTION }
        // Passing null as the permission sends the trigger without requiring receivers to hold any
        // permission.
        context.sendBroadcast(intent, null)
    }

    /**
     * Initialised at construction, so it already exists when connect registers it, even though it
     * is declared after connect.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            val action = intent?.action ?: return
            when (action) {
                CONNECT_ACTION -> {
                    // Broadcasts without the barcode extra are dropped; an empty string is still
                    // emitted.
                    intent.getStringExtra(INTENT_BARCODE_DATA)?.let { barcode ->
                        onBarcodeScanned(BarcodeData(value = barcode))
                    }
                }
            }
        }
    }

    private companion object {
        private const val CONNECT_ACTION = "com.se4500.onDecodeComplete"
        private const val DISCONNECT_ACTION = "com.geomobile.se4500barcode.poweroff"
        private const val START_SCAN_ACTION = "com.geomobile.se4500barcode"
        private const val INTENT_BARCODE_DATA = "se4500"
    }
}
