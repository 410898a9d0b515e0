/*
 * Drives a BarCodeReader decoder and turns its decode callbacks into BarcodeData passed to
 * onBarcodeScanned. connect opens the reader and registers receivers for hardware trigger down and
 * up broadcasts. Those broadcasts and startScan/stopScan all lead into doDecode and stopDecode.
 * The state field and isTriggerDown pair each start with one stop, and a stop is delayed by a 500
 * ms timer task that a new press or a decode result cancels. getInstance keeps one shared instance
 * and points it at the latest context and listener.
 */
package com.galnodex.component.device.terminal.barcode.vendor.atol.smartpro

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.os.Build
import com.galnodex.component.device.registerExportedBroadcastReceiver
import com.galnodex.component.device.safeUnregisterReceiver
import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.component.device.terminal.barcode.BarcodeScannerListener
import com.galnodex.component.device.terminal.barcode.BarcodeScannerParams
import com.galnodex.component.device.terminal.barcode.BarcodeType
import com.galnodex.component.device.terminal.barcode.HardwareBarcodeScanner
import com.galnodex.component.device.terminal.barcode.vendor.atol.AtolUtils
import com.zebra.adc.decoder.BarCodeReader
import java.util.Timer
import java.util.TimerTask

/**
 * Acts as the reader's decode and error callback, so every result the reader produces arrives in
 * onDecodeComplete on this object.
 */
class SmartPro(
    context: Context,
    scannerParams: BarcodeScannerParams,
    listener: BarcodeScannerListener
) : HardwareBarcodeScanner(context, scannerParams, listener), BarCodeReader.DecodeCallback,
    BarCodeReader.ErrorCallback {

    override val isBroadcastMode: Boolean = true

    /**
     * Set to 1 by doDecode while a decode is pending and back to 0 by onDecodeComplete or setIdle;
     * setIdle reads it to pick which reader call stops the current activity.
     */
    private var state
            : Int = 0
    private var bcr: BarCodeReader? = null
    private val intentFilterDown = IntentFilter("TRIGGERBUTTON_DOWN")
    private val intentFilterUp = IntentFilter("TRIGGERBUTTON_UP")
    /**
     * A single Timer thread runs the delayed stopDecode tasks; scanOffTask holds the pending one
     * so a later press or result can cancel it.
     */
    private val timer = Timer()
    private var scanOffTask: TimerTask? = null

    /**
     * Taken from symbology when a callback arrives with length -3; a value above 1 makes a sent
     * result keep accumulating with " ; " separators instead of clearing.
     */
    private var decCount = 0
    private var decodes = 0
    private var modechgEvents: Int = 0
    private var motionEvents: Int = 0
    private var decodeDataString: String? = null
    private var decodeStatString: String? = null
    /**
     * lastScanTimestamp and lastBarcode feed the duplicate check in canSendBarcode.
     */
    private var lastScanTimestamp: Long = 0
    private var lastBarcode: String? = null

    private var surfaceTexture: SurfaceTexture? = null
    /**
     * Ignores repeated trigger-down broadcasts while held, and lets stopDecode act only after a
     * matching start.
     */
    private var isTriggerDown = false

    private val utils = AtolUtils()

    /**
     * Both modes come from trigMode, which doSetParam records for parameter 138; in either mode
     * onDecodeComplete leaves decoding running after a result.
     */
    private val isHandsFree: Boolean
        get() = trigMode == 7

    private val isAutoAim: Boolean
        get() = trigMode == 9

    private var trigMode: Int = 0

    companion object {
        private var instance: SmartPro? = null

        /**
         * Creates the instance on the first call only; later calls keep the existing reader and
         * swap just context and listener, so their scannerParams are not used.
         */
        fun getInstance(
            context: Context,
            scannerParams: BarcodeScannerParams,
            listener: BarcodeScannerListener
        ): SmartPro {
            if (instance == null) {
                instance =
                    SmartPro(
                        context = context,
                        scannerParams = scannerParams,
                        listener = listener
                    )
            } else {
                instance?.setContext(context)
                instance?.listener = listener
            }
            return instance!!
        }
    }

    private val intentTriggerDownReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context, intent: Intent) {
            doDecode()
        }
    }

    private val intentTriggerUpReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context, intent: Intent) {
            stopDecode()
        }
    }

    /**
     * disconnect runs first, so a second connect releases the previous reader, texture and
     * receivers before it opens new ones.
     */
    override fun connect(): Boolean {
        disconnect()
        loadSystemProperties()
        registerReceivers()
        loadHhtLibraries()
        state = 0
        // Camera id 1 is opened when any camera is reported, otherwise id 0; a device reporting
        // two cameras opens id 1.
        bcr = BarCodeReader.open(
            if (Camera.getNumberOfCameras() > 0) 1 else 0,
            context
        )
        bcr?.setDecodeCallback(this)
        bcr?.setErrorCallback(this)

        // Vendor decoder parameter setup
        bcr?.setParameter(765, 0)
        bcr?.setParameter(764, 5)
        bcr?.setParameter(687, 4)
        bcr?.setParameter(588, 2)
        bcr?.setParameter(8610, 1)
        bcr?.setParameter(8611, 1)
        bcr?.setParameter(340, 1)
        // On Android P and later a SurfaceTexture is set as preview target and kept in a field so
        // disconnect can release it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            surfaceTexture = SurfaceTexture(5)
            bcr?.setPreviewTexture(surfaceTexture)
        }
        return true
    }

    private fun registerReceivers() {
        context.registerExportedBroadcastReceiver(intentTriggerDownReceiver, intentFilterDown)
        context.registerExportedBroadcastReceiver(intentTriggerUpReceiver, intentFilterUp)
    }

    /**
     * A failure while loading properties is printed and swallowed, so connect goes on without
     * them.
     */
    private fun loadSystemProperties() {
        try {
            utils.loadProperties()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadHhtLibraries() {
        System.loadLibrary("IAL.hht")
        System.loadLibrary("SDL.hht")
        System.loadLibrary("barcodereader90.hht")
    }


    /**
     * setIdle runs while bcr still exists so active decoding is stopped, and the pending stop task
     * is cancelled so it cannot call stopDecode on the reader being released.
     */
    override fun disconnect() {
        setIdle()
        scanOffTask?.cancel()
        scanOffTask = null
        bcr?.release()
        surfaceTexture?.release()
        surfaceTexture = null
        context.safeUnregisterReceiver(intentTriggerDownReceiver)
        context.safeUnregisterReceiver(intentTriggerUpReceiver)
        bcr = null
    }

    override fun startScan() {
        doDecode()
    }

    override fun stopScan() {
        stopDecode()
    }

    /**
     * Stops the reader 500 ms after trigger-up rather than at once, replacing any pending task
     * with a new one because a cancelled TimerTask cannot be scheduled again. Example: release at
     * t=0 schedules the stop for t=500, and a decode result or a new press before then cancels it.
     */
    private fun stopDecode() {
        if (isTriggerDown) {
            if (scanOffTask != null) {
                scanOffTask?.cancel()
            }
            scanOffTask = object : TimerTask() {
                override fun run() {
                    bcr?.stopDecode()
                }
            }
            timer.schedule(scanOffTask, 500)
            isTriggerDown = false
        }
    }

    /**
     * trigMode is cleared here even when the reader rejects the parameter, because doSetParam then
     * returns before recording the value.
     */
    private fun resetTrigger() {
        doSetParam(138, 0)
        trigMode = 0
    }

    /**
     * Returns -1 untouched when setParameter fails, leaving trigMode unchanged; bcr must be
     * non-null here.
     */
    private fun doSetParam(paramNum: Int, paramVal: Int): Int {
        var ret = bcr!!.setParameter(paramNum, paramVal)
        if (ret == -1) return ret
        // 138 is the trigger mode parameter; 9 starts auto-aim decoding
        if (paramNum == 138) {
            trigMode = paramVal
            if (paramVal == 9) ret = bcr!!.startHandsFreeDecode(
                9
            )
        }
        return ret
    }

    /**
     * If setIdle reports anything active, that activity is stopped and no new decode starts; e.g.
     * a press while state is 1 only stops the running decode. The pending stop is cancelled first
     * so it cannot end the new decode.
     */
    private fun doDecode() {
        if (isTriggerDown) return
        isTriggerDown = true
        if (scanOffTask != null) {
            scanOffTask?.cancel()
        }
        if (setIdle() != 0) return
        state = 1
        decCount = 0
        decodeDataString = ""

        decodeStatString = ""
        bcr?.startDecode()
    }

    /**
     * Length -3 carries a count in symbology; only a positive length with data is treated as a
     * result.
     */
    override fun onDecodeComplete(symbology: Int, length: Int, data: ByteArray?, reader: BarCodeReader?) {
        var symbology = symbology
        var data = data
        if (scanOffTask != null) {
            scanOffTask?.cancel()
        }
        if (state == 1) state = 0
        if (length == -3) {
            decCount = symbology
        }
        if (length > 0 && data != null) {
            // In the default trigger mode decoding ends after the first result.
            if (!isHandsFree && !isAutoAim)
                bcr?.stopDecode()
            decodes++
            if (symbology == 105) {
                decodeStatString += "[$decodes] type: $symbology len: $length"
                decodeDataString += String(data)
            } else {
                if (symbology == 153) {
                    // Joins the segments of a multi-part result into one buffer
                    symbology = data[0].toInt()
                    val realSize = data[1]
                    val result = ByteArray(data.size)
                    var resultOffset = 0
                    var segmentOffset = 2
                    var segmentIndex = 0
                    while (segmentIndex < realSize) {
                        // Each segment has two header bytes, a length byte read as unsigned, then
                        // its payload. With lengths 3 and 1, segmentOffset moves 2 to 8 to 12 and
                        // 4 bytes are copied; the result array is sized to the input so the
                        // terminating zero fits.
                        val size = data[segmentOffset + 2].toInt() and 0xFF
                        System.arraycopy(data, segmentOffset + 3, result, resultOffset, size)
                        segmentOffset += size + 3
                        resultOffset += size
                        segmentIndex++
                    }
                    result[resultOffset] = 0
                    data = result
                }

                decodeStatString = "[" + decodes + "]   Type: " + symIdToSymName(symbology) +
                        "   Len: " + length
                // Drops the NUL terminator and what follows it on that line (the regex's dot does
                // not cross line breaks), then removes the literal text \000026.
                val barcode = String(data).replace("\u0000.*".toRegex(), "")
                    .replace("\\000026","")
                decodeDataString = barcode

                // lastBarcode and lastScanTimestamp are updated below even when this check fails,
                // so a code that repeats within 300 ms of its own previous read keeps being
                // suppressed.
                if (canSendBarcode(decodeDataString!!)) {
                    val type: BarcodeType =
                        when (symbology) {
                            3 -> BarcodeType.CODE128
                            10, 11 -> BarcodeType.EAN
                            17 -> BarcodeType.PDF417
                            15, 50 -> BarcodeType.GS1
                            28 -> BarcodeType.QR_CODE
                            27 -> BarcodeType.DATA_MATRIX
                            else -> BarcodeType.UNKNOWN
                        }
                    onBarcodeScanned(BarcodeData(decodeDataString!!, type, type.toString()))
                    // When more than one decode is reported, the text is kept with a separator;
                    // otherwise both buffers are cleared after sending.
                    if (decCount > 1) {
                        decodeStatString += " ; "
                        decodeDataString += " ; "
                    } else {
                        decodeDataString = ""
                        decodeStatString = ""
                    }
                }
                lastBarcode = barcode
                lastScanTimestamp = System.currentTimeMillis()
            }
        }
    }

    /**
     * Returns false only for the same text within 300 ms of the previous read. Example: the same
     * code at t=1000 and t=1250 is suppressed, but a read of it at t=1400 after one at t=1000 is
     * sent.
     */
    private fun canSendBarcode(barcode: String): Boolean {
        val currentTime = System.currentTimeMillis()
        return !(lastBarcode != null && lastScanTimestamp > 0 &&
                (lastBarcode == barcode && currentTime - lastScanTimestamp <= 300L))
    }

    /**
     * Returns the state it found, or 0 for unlisted values, after resetting to 0 and stopping the
     * matching reader activity; doDecode treats any non-zero return as busy.
     */
    private fun setIdle(): Int {
        var curState = state
        state = 0
        when (curState) {
            1 -> bcr?.stopDecode()
            2 -> {
                resetTrigger()
                bcr?.stopDecode()
            }
            5 -> bcr?.stopPreview()
            else -> curState = 0
        }
        return curState
    }

    /**
     * Only counts events 5 and 6; other events change nothing.
     */
    override fun onEvent(event: Int, info: Int, data: ByteArray?, reader: BarCodeReader?) {
        when (event) {
            5 -> modechgEvents++
            6 -> motionEvents++
            else -> {}
        }
    }

    override fun onError(error: Int, reader: BarCodeReader?) {
    }

    /**
     * Gives the display name used in decodeStatString; unlisted ids give "Unknown".
     */
    private fun symIdToSymName(symbology: Int): String {
        return when (symbology) {
            1 -> "Code 39"
            2 -> "Codabar"
            3 -> "Code 128"
            4 -> "Discrete (Standard) 2 of 5"
            5 -> "IATA"
            6 -> "Interleaved 2 of 5"
            7 -> "Code 93"
            8 -> "UPC-A"
            9 -> "UPC-E0"
            10 -> "EAN-8"
            11 -> "EAN-13"
            12 -> "Code 11"
            13 -> "Code 49"
            14 -> "MSI"
            15 -> "EAN-128"
            16 -> "UPC-E1"
            17 -> "PDF-417"
            18 -> "Code 16K"
            19 -> "Code 39 Full ASCII"
            20 -> "UPC-D"
            21 -> "Code 39 Trioptic"
            22 -> "Bookland"
            23 -> "Coupon Code"
            24 -> "NW-7"
            25 -> "ISBT-128"
            26 -> "Micro PDF"
            27 -> "DataMatrix"

            28 -> "QR Code"
            29 -> "Micro PDF CCA"
            30 -> "PostNet US"
            31 -> "Planet Code"
            32 -> "Code 32"
            33 -> "ISBT-128 Con"
            34 -> "Japan Postal"
            35 -> "Australian Postal"
            36 -> "Dutch Postal"
            37 -> "MaxiCode"
            38 -> "Canadian Postal"
            39 -> "UK Postal"
            40 -> "Macro PDF"
            41 -> "Macro QR"
            44 -> "Micro QR"
            45 -> "Aztec"
            46 -> "Aztec Rune"
            48 -> "GS1 DataBar-14"
            49 -> "GS1 DataBar Limited"
            50 -> "GS1 DataBar Expanded"
            52 -> "USPS 4CB"
            53 -> "UPU 4State"
            54 -> "ISSN"
            55 -> "Scanlet"
            56 -> "CueCode"
            57 -> "Matrix 2 of 5"
            72 -> "UPC-A + 2 Supplemental"
            73 -> "UPC-E0 + 2 Supplemental"
            74 -> "EAN-8 + 2 Supplemental"
            75 -> "EAN-13 + 2 Supplemental"
            80 -> "UPC-E1 + 2 Supplemental"
            81 -> "CCA EAN-128"
            82 -> "CCA EAN-13"
            83 -> "CCA EAN-8"
            84 -> "CCA GS1 DataBar Expanded"
            85 -> "CCA GS1 DataBar Limited"
            86 -> "CCA GS1 DataBar-14"
            87 -> "CCA UPC-A"
            88 -> "CCA UPC-E"
            89 -> "CCC EAN-128"
            90 -> "TLC-39"
            97 -> "CCB EAN-128"
            98 -> "CCB EAN-13"
            99 -> "CCB EAN-8"
            100 -> "CCB GS1 DataBar Expanded"
            101 -> "CCB GS1 DataBar Limited"
            102 -> "CCB GS1 DataBar-14"
            103 -> "CCB UPC-A"
            104 -> "CCB UPC-E"
            105 -> "Signature Capture"
            114 -> "Chinese 2 of 5"
            115 -> "Korean 3 of 5"
            144 -> "UPC-E1 + 5 Supplemental"
            136 -> "UPC-A + 5 supplemental"
            137 -> "UPC-E0 + 5 supplemental"
            138 -> "EAN-8 + 5 supplemental"
            139 -> "EAN-13 + 5 supplemental"
            154 -> "Macro Micro PDF"
            180 -> "GS1 Databar Coupon"
            183 -> "Han Xin"
            else -> "Unknown"
        }
    }

}
