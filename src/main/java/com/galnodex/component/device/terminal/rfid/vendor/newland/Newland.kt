/*
 * Drives a built-in UHF RFID module through UHFManager and turns its broadcast tag results into
 * RfidTicket events for the HardwareRfidScanner base class. connect registers a receiver for
 * result broadcasts and powers the module on in a background coroutine. startScan and stopScan
 * switch tag inventory on and off, and handleTagInfo converts each received TagInfo only while
 * isScanning is true. Antenna power is read and written as a JSON array of per-antenna objects
 * stored under a single parameter key. Each tag's RSSI is also mapped linearly onto a 0–100
 * proximity percentage used for locating tags.
 */
package com.galnodex.component.device.terminal.rfid.vendor.newland

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.nlscan.android.uhf.TagInfo
import com.nlscan.android.uhf.UHFManager
import com.nlscan.android.uhf.UHFReader
import com.galnodex.component.device.registerExportedBroadcastReceiver
import com.galnodex.component.device.terminal.rfid.HardwareRfidScanner
import com.galnodex.component.device.terminal.rfid.RfidScannerListener
import com.galnodex.component.device.terminal.rfid.RfidTicket
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * RFID сканер встроенный в устройство Newland.
 */
internal class Newland(
    context: Context,
    listener: RfidScannerListener,
) : HardwareRfidScanner(context, listener) {


    //region ==================== Values ====================

    private var uhfManager: UHFManager? = null
    /**
     * The scope runs on the main dispatcher, but connect moves its work to IO, so the SDK calls
     * and handleConnected run off the main thread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    override val canChangePower: Boolean = true

    override val minAntennaPower = 500
    override val maxAntennaPower = 3000

    /**
     * Queried from the SDK on every access rather than cached; it yields 0 before connect or when
     * the power parameter is missing.
     */
    override val antennaPower: Int
        get() = readAntennaPower()

    /** Локация метки - минимальная дальность чтения */
    private val minRssiLimit = 35.0

    /** Локация метки - максимальная дальность чтения */
    private val maxRssiLimit: Double = 90.0

    override val canLocateTag = true

    //endregion
    //region ==================== Receivers ====================

    private val ticketsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (ACTION_UHF_RESULT_SEND == intent?.action) {
                // The extra is read as a generic parcelable array, and any element that is not a
                // TagInfo is skipped.
                val infoList = intent?.getParcelableArrayExtra(EXTRA_TAG_INFO)
                infoList?.forEach { item ->
                    (item as? TagInfo)?.let(::handleTagInfo)
                }
            }
        }
    }

    //endregion

    //region ==================== Управление сканером ====================

    override fun connect() {
        // Connecting is reported synchronously, before the background work starts.
        handleConnecting()
        coroutineScope.launch(Dispatchers.IO) {
            try {
                // The receiver is registered before the module is powered on, so results sent
                // right after powerOn are not lost.
                context.registerExportedBroadcastReceiver(ticketsReceiver, IntentFilter(ACTION_UHF_RESULT_SEND))
                uhfManager = UHFManager.getInstance()
                uhfManager?.setPromptSoundEnable(false)
                uhfManager?.powerOn()
                handleConnected()
            } catch (e: Throwable) {
                e.printStackTrace()
                handleConnectError(e)
            }
        }
    }

    override fun disconnect() {
        try {
            // If unregistering throws, for example because connect never registered the receiver,
            // powerOff is skipped; the finally block still reports the disconnect.
            context.unregisterReceiver(ticketsReceiver)
            uhfManager?.powerOff()
        } catch (e: Throwable) {
            handleError(e)
        } finally {
            handleDisconnected()
        }
    }

    override fun startScan() {
        // The base class is notified before inventory starts, and stopScan uses the reverse order
        // by stopping the hardware first.
        handleStartInventory()
        uhfManager?.startTagInventory()
    }

    override fun stopScan() {
        uhfManager?.stopTagInventory()
        handleStopInventory()
    }

    override fun setupAntennaPower(value: Int) {
        writeAntennaPower(value)
    }

    //endregion

    //region ==================== Private methods ====================

    private fun handleTagInfo(tagInfo: TagInfo) {
        // Broadcasts that arrive after stopScan are dropped here.
        if (!isScanning) return
        // The EPC bytes become a hex string that serves as the ticket id; a null conversion
        // discards the tag.
        val uid = UHFReader.bytes_Hexstr(tagInfo.EpcId) ?: return
        val result = RfidTicket(
            epcId = uid,
            rssi = tagInfo.RSSI.toString(),
            percentToTicket = getPercentLocation(tagInfo.RSSI),
        )
        handleTicketScan(result)
    }

    private fun readAntennaPower(): Int {
        // The value under the power key must be a String holding a JSON array; if the manager, the
        // key or the type is missing, the result is 0.
        val allParams = uhfManager?.allParams?.get(JSON_PARAM_POWER_KEY) as? String ?: return 0
        val paramsJSArr = JSONArray(allParams)
        return if (paramsJSArr.length() > 0) {
            // Only the first antenna entry is read, and its readPower is reported as the current
            // power.
            val paramsJSObj = paramsJSArr.getJSONObject(0)
            paramsJSObj.optInt(JSON_PARAM_POWER_READ_KEY, 0)
        } else {
            0
        }
    }

    /**
     * A single entry is written for antenna id 1, with the same value used for both read and write
     * power.
     */
    private fun writeAntennaPower(value: Int) {
        val paramsJSArr = JSONArray()
        val paramsJSObj = JSONObject()
        paramsJSObj.put(JSON_PARAM_POWER_ANTENNA_KEY, 1)
        paramsJSObj.put(JSON_PARAM_POWER_READ_KEY, value)
        paramsJSObj.put(JSON_PARAM_POWER_WRITE_KEY, value)
        paramsJSArr.put(paramsJSObj)
        uhfManager?.setParam(JSON_PARAM_POWER_KEY, JSON_PARAM_RF_POWER_KEY, paramsJSArr.toString())
    }

    private fun getPercentLocation(rssi: Int): Int {
        val currentRssi = rssi.toDouble()
        return try {
            when {
                // Example: RSSI 62 gives (62 − 35) / 0.55 ≈ 49.09, which rounds to 49; RSSI 91
                // gives 100 and RSSI 30 gives 0.
                currentRssi > maxRssiLimit -> 100
                currentRssi < minRssiLimit -> 0
                else -> {
                    abs(
                        ((currentRssi - minRssiLimit) / ((maxRssiLimit - minRssiLimit) / 100)).roundToInt()
                    )
                }
            }
        } catch (e: Exception) {
            0
        }
    }

    //endregion

    //region ==================== Companion ====================

    companion object {
        private const val ACTION_UHF_RESULT_SEND = "nlscan.intent.action.uhf.ACTION_RESULT"
        private const val EXTRA_TAG_INFO = "tag_info"

        private const val JSON_PARAM_POWER_KEY = "RF_ANTPOWER"
        private const val JSON_PARAM_RF_POWER_KEY = "PARAM_RF_ANTPOWER"
        private const val JSON_PARAM_POWER_ANTENNA_KEY = "antid"
        private const val JSON_PARAM_POWER_READ_KEY = "readPower"
        private const val JSON_PARAM_POWER_WRITE_KEY = "writePower"
    }

    //endregion
}
