package com.galnodex.component.device.terminal.barcode.vendor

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

// Implementation of BarcodeScanner for universal devices.
// Doesn't require any additional SDKs. Uses default Android API.
// All you need is to provide the configuration for your device.
// For example:
// - change ACTION
// - change DATA and TYPE keys according to your device API

/* Register broadcast receiver for barcode scanner using adb:
    1. Settings -> About phone -> Build number (build number tapping 7 times)
    2. Settings -> Developer options -> Enable USB debugging
    3. Connect your device to PC with Android Studio installed
    4. Open terminal and send adb command:
    adb shell am broadcast -a com.galnodex.barcode.SCANNED --es "Data" "123456789" --es "Type" "EAN_13"
*/

@SuppressLint("UnspecifiedRegisterReceiverFlag")
internal class Universal(
    context: Context,
    scannerParams: BarcodeScannerParams,
    listener: BarcodeScannerListener
) : HardwareBarcodeScanner(context, scannerParams, listener) {
    companion object {
        private const val BARCODE_ACTION = "com.galnodex.barcode.SCANNED"
        private const val BARCODE_DATA = "Data"
        private const val BARCODE_TYPE = "Type"
    }

    override val isBroadcastMode: Boolean = true

    override val isCanChangeScanButton: Boolean = false

    // Barcode scanner data receiver
    private val dataReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == BARCODE_ACTION) {
                intent.getStringExtra(BARCODE_DATA)?.let { outputValue ->
                    onBarcodeScanned(
                        BarcodeData(
                            value = outputValue,
                            barcodeType = intent.getStringExtra(BARCODE_TYPE)?.getBarcodeTypeFomAdbString()
                                ?: BarcodeType.UNKNOWN
                        )
                    )
                }
            }
        }
    }

    override fun connect(): Boolean {
        // Register barcode events receivers
        context.registerExportedBroadcastReceiver(dataReceiver, IntentFilter(BARCODE_ACTION))
        return true
    }

    override fun disconnect() {
        // Release barcode events receivers
        context.safeUnregisterReceiver(dataReceiver)
    }

    @Throws(IllegalArgumentException::class)
    private fun String.getBarcodeTypeFomAdbString(): BarcodeType = try {
        BarcodeType.valueOf(this)
    } catch (e: Exception) {
        e.printStackTrace()
        BarcodeType.UNKNOWN
    }
}
