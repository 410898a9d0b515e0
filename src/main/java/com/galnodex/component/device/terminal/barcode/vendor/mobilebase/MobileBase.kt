/*
 * Binds to a barcode service found by intent action, but receives scanned barcodes as broadcasts
 * rather than through the binding. connect needs exactly one service to match the action; it binds
 * to that service explicitly and registers the broadcast receiver. Once the binding succeeds, a
 * main-looper handler tells the service to deliver results as intent events. startScan and
 * stopScan reach the service only while the binder interface is held, so before the connection
 * completes, or after it drops, they do nothing. disconnect unregisters the receiver, unbinds and
 * drops the interface.
 */
package com.galnodex.component.device.terminal.barcode.vendor.mobilebase

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message

import app.dsic.barcodetray.BarcodeDeclaration
import app.dsic.barcodetray.IBarcodeInterface

import com.galnodex.component.device.registerExportedBroadcastReceiver
import com.galnodex.component.device.safeUnregisterReceiver
import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.component.device.terminal.barcode.BarcodeScannerListener
import com.galnodex.component.device.terminal.barcode.BarcodeScannerParams
import com.galnodex.component.device.terminal.barcode.BarcodeType
import com.galnodex.component.device.terminal.barcode.HardwareBarcodeScanner

class MobileBase(
    context: Context,
    scannerParams: BarcodeScannerParams,
    listener: BarcodeScannerListener
) : HardwareBarcodeScanner(context, scannerParams, listener) {
    companion object {
        /**
         * This action is used both to look up the service and, copied into an explicit intent, to
         * bind to it.
         */
        private const val CONNECT_SCANNER_ACTION = "app.dsic.barcodetray.IBarcodeInterface"
        private const val BARCODE_SCAN_ACTION = "app.dsic.barcodetray.BARCODE_BR_DECODING_DATA"
        private const val BARCODE_ARG = "EXTRA_BARCODE_DECODED_DATA"
        private const val BARCODE_TYPE_ARG = "EXTRA_BARCODE_DECODED_SYMBOLE"
        /**
         * These codes are sent to serviceConnectionHandler, which acts only on
         * SERVICE_CONNECTED_MESSAGE.
         */
        private const val SERVICE_CONNECTED_MESSAGE = 0
        private const val SERVICE_DISCONNECTED_MESSAGE = 1
    }

    override val isBroadcastMode: Boolean = true
    override val isCanChangeScanButton: Boolean = false
    /**
     * Binding completes asynchronously, so this stays null after connect returns until
     * onServiceConnected sets it. It is cleared again on disconnect or when the service drops.
     */
    private var barcodeInterface: IBarcodeInterface? = null

    override fun connect(): Boolean {
        val serviceIntent = Intent(CONNECT_SCANNER_ACTION)
        val matches = context.packageManager.queryIntentServices(serviceIntent, 0)
        // With zero matches, or with several, connect returns false before anything is bound or
        // registered, since an explicit component needs a single target.
        if (matches.size != 1) return false
        val resolveInfo = matches[0]
        val packageName = resolveInfo.serviceInfo.packageName
        val className = resolveInfo.serviceInfo.name
        val component = ComponentName(packageName, className)
        // Copying the intent and setting its component makes the bind intent explicit.
        val explicitIntent = Intent(serviceIntent)
        explicitIntent.component = component
        // BIND_AUTO_CREATE starts the service if it is not already running. The connection is
        // reported later through serviceConnection.
        context.bindService(explicitIntent, serviceConnection, Context.BIND_AUTO_CREATE)
        context.registerExportedBroadcastReceiver(barcodeReceiver, IntentFilter(BARCODE_SCAN_ACTION))
        return true
    }

    override fun disconnect() {
        context.safeUnregisterReceiver(barcodeReceiver)
        // unbindService does not trigger onServiceDisconnected, so the interface is cleared here
        // directly.
        context.unbindService(serviceConnection)
        barcodeInterface = null
    }

    override fun startScan() {
        barcodeInterface?.ScanStart()
    }

    override fun stopScan() {
        barcodeInterface?.ScanStop()
    }

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            barcodeInterface = IBarcodeInterface.Stub.asInterface(service)
            // Setting the receive type is deferred to the handler, which runs it on the main
            // looper after this callback returns.
            serviceConnectionHandler.sendEmptyMessage(SERVICE_CONNECTED_MESSAGE)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            // The message is sent before the interface is cleared, and the handler ignores this
            // code.
            serviceConnectionHandler.sendEmptyMessage(SERVICE_DISCONNECTED_MESSAGE)
            barcodeInterface = null
        }
    }

    private val serviceConnectionHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == SERVICE_CONNECTED_MESSAGE) {
                // Asks the service to report results as intent events, which barcodeReceiver picks
                // up.
                barcodeInterface?.SetRecvType(BarcodeDeclaration.RECEIVE_TYPE.INTENT_EVENT.ordinal)
            }
        }
    }

    private var barcodeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action ?: return
            if (action == BARCODE_SCAN_ACTION) {
                // When the type extra is missing, -1 is passed to fromInteger.
                val symbologyIdent = BarcodeDeclaration.SYMBOLOGY_IDENT.fromInteger(intent.getIntExtra(BARCODE_TYPE_ARG, -1))
                // Broadcasts whose symbology is NOT_READ are dropped before they reach
                // onBarcodeScanned.
                if (symbologyIdent == BarcodeDeclaration.SYMBOLOGY_IDENT.NOT_READ) return
                val barcode = intent.getStringExtra(BARCODE_ARG)
                // A missing barcode extra is passed on as an empty string instead of the scan
                // being dropped.
                onBarcodeScanned(BarcodeData(barcode ?: "", getBarcodeType(symbologyIdent.value)))
            }
        }
    }

    // Maps the symbology identifier reported by the barcode service to a barcode type
    private fun getBarcodeType(identValue: Int): BarcodeType = when(identValue) {
        // Identifiers 15 and 188 both give GS1. Any identifier not listed falls back to CODE128,
        // not UNKNOWN.
        11 -> BarcodeType.EAN
        15 -> BarcodeType.GS1
        188 -> BarcodeType.GS1
        17 -> BarcodeType.PDF417
        27 -> BarcodeType.DATA_MATRIX
        else -> BarcodeType.CODE128
    }
}
