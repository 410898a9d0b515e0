/*
 * Drives a Bluebird scanner through its broadcast API. connect registers one exported receiver for
 * several callback actions, then broadcasts a barcode-open request that carries a handle and a
 * sequence number. disconnect broadcasts the matching close request and then unregisters the
 * receiver. Of the callbacks received, only decoding-data intents produce output: their byte
 * payload is decoded as UTF-8 and passed to onBarcodeScanned. No reply to the open or close
 * request is read, so connect returns true whatever the device answers.
 */
package com.galnodex.component.device.terminal.barcode.vendor.bluebird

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

import kotlin.text.Charsets

class Bluebird(
    context: Context,
    scannerParams: BarcodeScannerParams,
    listener: BarcodeScannerListener
) : HardwareBarcodeScanner(context, scannerParams, listener) {

    companion object {
        private const val CONNECT_ACTION = "com.datalogic.decodewedge.decode_action"

        /**
         * Sequence values sent in EXTRA_INT_DATA3 with a request. connect sends 100 and disconnect
         * sends 200.
         */
        private const val SEQ_BARCODE_OPEN = 100
        private const val SEQ_BARCODE_CLOSE = 200
        private const val SEQ_BARCODE_GET_STATUS = 300
        private const val SEQ_BARCODE_SET_TRIGGER_ON = 400
        private const val SEQ_BARCODE_SET_TRIGGER_OFF = 500

        private const val BARCODE_OPEN = 1
        private const val BARCODE_CLOSE = 0
        private const val BARCODE_TRIGGER_ON = 2
        /**
         * Handle value sent in EXTRA_HANDLE with both the open and the close request.
         */
        private const val BARCODE_HANDLE_VALUE: Int = 0

        private const val MDM_MSR_MODE__SET_READING_TIMEOUT: Int = 0

        private const val ERROR_FAILED = -1
        private const val ERROR_NOT_SUPPORTED = -2
        private const val ERROR_NO_RESPONSE = -4
        private const val ERROR_BATTERY_LOW = -5
        private const val ERROR_BARCODE_DECODING_TIMEOUT = -6
        private const val ERROR_BARCODE_ERROR_USE_TIMEOUT = -7
        private const val ERROR_BARCODE_ERROR_ALREADY_OPENED = -8

        private const val STATUS_OPEN = "STATUS_OPEN"
        private const val STATUS_CLOSE = "STATUS_CLOSE"
        private const val STATUS_TRIGGER_ON = "STATUS_TRIGGER_ON"

        private const val EXTRA_STR_DATA1 = "EXTRA_STR_DATA1"
        private const val EXTRA_INT_DATA2 = "EXTRA_INT_DATA2"
        private const val EXTRA_INT_DATA3 = "EXTRA_INT_DATA3"

        private const val ACTION_BARCODE_OPEN = "kr.co.bluebird.android.bbapi.action.BARCODE_OPEN"
        private const val ACTION_BARCODE_CLOSE = "kr.co.bluebird.android.bbapi.action.BARCODE_CLOSE"
        private const val ACTION_BARCODE_SET_DEFAULT_PROFILE =
            "kr.co.bluebird.android.bbapi.action.BARCODE_SET_DEFAULT_PROFILE"
        private const val ACTION_BARCODE_GET_STATUS =
            "kr.co.bluebird.android.action.BARCODE_GET_STATUS"
        private const val ACTION_BARCODE_SET_TRIGGER =
            "kr.co.bluebird.android.bbapi.action.BARCODE_SET_TRIGGER"
        private const val ACTION_MDM_BARCODE_SET_MODE =
            "kr.co.bluebird.android.bbapi.action.MDM_BARCODE_SET_MODE"
        private const val ACTION_MDM_BARCODE_SET_DEFAULT =
            "kr.co.bluebird.android.bbapi.action.MDM_BARCODE_SET_DEFAULT"
        private const val ACTION_MDM_BARCODE_SET_SYMBOLOGY =
            "kr.co.bluebird.android.bbapi.action.MDM_BARCODE_SET_SYMBOLOGY"
        private const val ACTION_BARCODE_CALLBACK_REQUEST_SUCCESS =
            "kr.co.bluebird.android.bbapi.action.BARCODE_CALLBACK_REQUEST_SUCCESS"
        private const val ACTION_BARCODE_CALLBACK_REQUEST_FAILED =
            "kr.co.bluebird.android.bbapi.action.BARCODE_CALLBACK_REQUEST_FAILED"
        private const val ACTION_BARCODE_CALLBACK_GET_STATUS =
            "kr.co.bluebird.android.action.BARCODE_CALLBACK_GET_STATUS"
        private const val ACTION_BARCODE_SETTING_CHANGED =
            "kr.co.bluebird.android.bbapi.action.BARCODE_SETTING_CHANGED"
        private const val ACTION_BARCODE_CALLBACK_DECODING_DATA =
            "kr.co.bluebird.android.bbapi.action.BARCODE_CALLBACK_DECODING_DATA"
        private const val ACTION_BARCODE_CALLBACK_DEFAULT_PROFILE_SETTING_COMPLETE =
            "kr.co.bluebird.android.bbapi.action.BARCODE_DEFAULT_PROFILE_SETTING_COMPLETE"

        private const val EXTRA_BARCODE_TRIGGER =
            "EXTRA_BARCODE_TRIGGER"
        private const val EXTRA_BARCODE_BOOT_COMPLETE =
            "EXTRA_BARCODE_BOOT_COMPLETE"
        private const val EXTRA_BARCODE_PROFILE_NAME =
            "EXTRA_BARCODE_PROFILE_NAME"
        private const val EXTRA_BARCODE_DECODING_DATA =
            "EXTRA_BARCODE_DECODING_DATA"
        private const val EXTRA_HANDLE = "EXTRA_HANDLE"
    }

    override val isBroadcastMode: Boolean = true

    /**
     * Receives every action added to the filter in connect, but only the decoding-data callback is
     * handled. Success, failure and status callbacks fall through the when with no effect.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, resultIntent: Intent?) {
            if (resultIntent != null) {
                when (resultIntent.action) {
                    ACTION_BARCODE_CALLBACK_DECODING_DATA -> {
                        // A missing byte extra skips the scan. Bytes that are not valid UTF-8 are
                        // replaced with the Unicode replacement character instead of raising an
                        // error.
                        resultIntent.getByteArrayExtra(EXTRA_BARCODE_DECODING_DATA)?.let {
                            // Only the decoded text is given to BarcodeData; no type argument is
                            // passed here.
                            onBarcodeScanned(BarcodeData(String(it, Charsets.UTF_8)))
                        }
                    }
                }
            }
        }
    }

    override fun connect(): Boolean {
        // Register for receiver
        val intentFilter = IntentFilter(CONNECT_ACTION)
        // The filter starts with CONNECT_ACTION, which the receiver's when does not handle, and
        // then adds four callback actions.
        intentFilter.addAction(ACTION_BARCODE_CALLBACK_DECODING_DATA)
        intentFilter.addAction(ACTION_BARCODE_CALLBACK_REQUEST_SUCCESS)
        intentFilter.addAction(ACTION_BARCODE_CALLBACK_REQUEST_FAILED)
        intentFilter.addAction(ACTION_BARCODE_CALLBACK_GET_STATUS)
        // Registration happens before the open broadcast, so the receiver is already in place when
        // callbacks to that request come in.
        context.registerExportedBroadcastReceiver(receiver, intentFilter)

        // Open barcode
        val intent = Intent()
        intent.action = ACTION_BARCODE_OPEN
        intent.putExtra(EXTRA_HANDLE, BARCODE_HANDLE_VALUE)
        intent.putExtra(EXTRA_INT_DATA3, SEQ_BARCODE_OPEN)
        context.sendBroadcast(intent)
        // Returns as soon as the open request is sent, without waiting for any success or failure
        // callback.
        return true
    }

    override fun disconnect() {
        // Close barcode
        val intent = Intent()
        // Close uses the same handle value as connect with sequence 200, and it is broadcast
        // before the receiver is unregistered on the next lines.
        intent.action = ACTION_BARCODE_CLOSE
        intent.putExtra(EXTRA_HANDLE, BARCODE_HANDLE_VALUE)
        intent.putExtra(EXTRA_INT_DATA3, SEQ_BARCODE_CLOSE)
        context.sendBroadcast(intent)
        context.safeUnregisterReceiver(receiver)
    }
}
