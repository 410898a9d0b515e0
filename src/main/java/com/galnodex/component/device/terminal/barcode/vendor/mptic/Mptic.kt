/*
 * Drives a scanner that is controlled entirely through broadcasts. connect registers a receiver
 * for the result action. startScan registers that receiver again and sends the start-scan
 * broadcast. The receiver stops the ordered broadcast, reports the "value" extra and then
 * unregisters itself, so each startScan yields at most one result. disconnect unregisters the
 * receiver.
 */
package com.galnodex.component.device.terminal.barcode.vendor.mptic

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

/**
 * The Mptic class represents a barcode scanner implementation for Mptic devices.
 */
internal class Mptic(
    context: Context,
    scannerParams: BarcodeScannerParams,
    listener: BarcodeScannerListener
) : HardwareBarcodeScanner(context, scannerParams, listener) {

    override val isCanChangeScanButton: Boolean = false
    override val isBroadcastMode: Boolean = true

    companion object {
        private const val CONNECT_ACTION = "com.sim.action.SIMSCAN"
        private const val SCAN_ACTION = "com.sim.scanner.start"
        private const val BARCODE_ARG = "value"
    }

    /**
     * Connects to the barcode scanner.
     *
     * @return Always returns true.
     */
    override fun connect(): Boolean {
        // Priority 1000 lets this receiver get the ordered broadcast before receivers with lower
        // priority, and its abortBroadcast then keeps the result from reaching them.
        val intentFilter = IntentFilter(CONNECT_ACTION).also { it.priority = 1000 }
        context.registerExportedBroadcastReceiver(receiver = receiver, intentFilter = intentFilter)
        return true
    }

    override fun disconnect() {
        unregisterReceiver()
    }

    /**
     * Starts scanning for barcodes.
     */
    override fun startScan() {
        // Unregistering first means the receiver is never registered twice, and connect registers
        // it again after onReceive has removed it following the last result.
        unregisterReceiver()
        connect()
        context.sendBroadcast(Intent(SCAN_ACTION))
    }

    /**
     * BroadcastReceiver for receiving barcode data.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            abortBroadcast()
            val data = intent?.getStringExtra(BARCODE_ARG)
            // If the extra is missing, nothing is reported, but the receiver is still
            // unregistered.
            data?.let { BarcodeData(it) }?.let { onBarcodeScanned(it) }
            unregisterReceiver()
        }
    }

    /**
     * Unregisters the BroadcastReceiver.
     */
    private fun unregisterReceiver() {
        context.safeUnregisterReceiver(receiver)
    }

}
