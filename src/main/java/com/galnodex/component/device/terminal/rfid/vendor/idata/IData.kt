/*
 * Drives an iData UHF reader through one UHFManager for the SLR module as a HardwareRfidScanner.
 * connect powers the module on an IO coroutine, sets inventory mode 4 and reapplies any power
 * saved in SharedPreferences. setupAntennaPower writes a new power to both the module and that
 * store. startScan starts inventory and launches a coroutine that polls the tag buffer every 10 ms
 * while isScanning holds, turning each entry into an RfidTicket. stopScan stops the module and
 * cancels that job.
 */
package com.galnodex.component.device.terminal.rfid.vendor.idata

import android.content.Context
import android.content.SharedPreferences
import com.galnodex.component.device.terminal.rfid.HardwareRfidScanner
import com.galnodex.component.device.terminal.rfid.RfidScannerListener
import com.galnodex.component.device.terminal.rfid.RfidTicket
import com.uhf.base.UHFManager
import com.uhf.base.UHFModuleType
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * RFID-ридер iData.
 *
 * Использует UHFManager (модуль SLR) с inventory mode 4.
 * */
class IData(
    context: Context,
    listener: RfidScannerListener,
) : HardwareRfidScanner(context, listener) {

    override val canLocateTag: Boolean = true
    override val canChangePower: Boolean = true

    override val maxAntennaPower: Int = 30
    override val minAntennaPower: Int = 5

    /**
     * A negative reading and any exception both report 0.
     */
    override val antennaPower: Int
        get() = try {
            uhfManager?.powerGet()
                ?.takeIf { it >= 0 } ?: 0
        } catch (e: Exception) {
            0
        }

    private var uhfManager: UHFManager? = null
    private var listenTicketsJob: Job? = null

    private val coroutineScope = CoroutineScope(Dispatchers.Main)
    private val slrInventoryMode = 4

    override fun connect() {
        handleConnecting()
        coroutineScope.launch(Dispatchers.IO) {
            try {
                uhfManager = UHFManager.getUHFImplSigleInstance(UHFModuleType.SLR_MODULE)
                // If powerOn returns false, a connect error is reported and the module is not
                // configured.
                if (uhfManager?.powerOn() == true) {
                    uhfManager?.slrInventoryModeSet(slrInventoryMode)
                    // Power is reapplied only when a value was saved earlier; otherwise the module
                    // keeps its own setting.
                    getSavedPowerFromSp()?.let { power -> uhfManager?.powerSet(power) }
                    handleConnected()
                } else {
                    handleConnectError(Exception("Connect error"))
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                handleConnectError(e)
            }
        }
    }

    /**
     * A failure in powerOff goes to handleError, but handleDisconnected always runs.
     */
    override fun disconnect() {
        try {
            uhfManager?.powerOff()
        } catch (e: Throwable) {
            handleError(e)
        } finally {
            handleDisconnected()
        }
    }

    override fun startScan() {
        // Called before the polling loop starts, because the loop runs only while isScanning
        // holds.
        handleStartInventory()
        // The polling coroutine is launched before startInventoryTag, so the buffer is already
        // being read when tags arrive.
        startListenTickets()
        uhfManager?.startInventoryTag()
    }

    /**
     * Inventory stops before the polling job is cancelled, and handleStopInventory is reported
     * last.
     */
    override fun stopScan() {
        uhfManager?.stopInventory()
        stopListenTickets()
        handleStopInventory()
    }

    /**
     * Слушаем буфер UHFManager: считываем массив строк
     * (epc во втором элементе, rssi в третьем) и отдаем тикет наружу.
     * */
    private fun startListenTickets() {
        // Any earlier job is cancelled first, so two loops never poll the same buffer.
        stopListenTickets()
        listenTicketsJob = coroutineScope.launch(Dispatchers.IO) {
            while (isScanning) {
                val rawBuffer = uhfManager?.readTagFromBuffer()
                // Entries with fewer than three fields are skipped because TagInfo reads indices 1
                // and 2. A null result simply waits for the next poll.
                if (rawBuffer != null && rawBuffer.size > 2) {
                    val tagInfo = TagInfo(rawBuffer)
                    handleTicketScan(
                        RfidTicket(
                            epcId = tagInfo.epcId,
                            rssi = tagInfo.rssi?.toString(),
                            percentToTicket = tagInfo.rssi?.let { getPercentLocation(it) },
                        )
                    )
                }
                // The delay paces polling at about every 10 ms and also gives cancel a point at
                // which to end the loop.
                delay(10)
            }
        }
    }

    private fun stopListenTickets() {
        try {
            listenTicketsJob?.cancel()
        } catch (e: Throwable) {
        }
        listenTicketsJob = null
    }

    /**
     * The value is persisted so the next connect can reapply it; it is not clamped to the 5–30
     * bounds.
     */
    override fun setupAntennaPower(value: Int) {
        uhfManager?.powerSet(value)
        savePowerToSp(value)
    }

    private fun getPercentLocation(rssi: Int): Int {
        val rssValue = rssi.toDouble()
        try {
            // With minRssiLimit at −28 and maxRssiLimit at −90, anything above −28 gives 100 and
            // anything below −90 gives 0, with a linear scale over the 62 units between them. For
            // example, rssi −40 gives (−40 + 28) / −0.62 ≈ 19.35, which rounds to 19, giving 81.
            if (rssValue > minRssiLimit) return 100
            if (rssValue < maxRssiLimit) return 0
            val percent: Double =
                (rssValue - minRssiLimit) / ((maxRssiLimit - minRssiLimit) / 100)
            return abs(100 - abs(percent).roundToInt())
        } catch (e: Exception) {
        }
        return 0
    }

    /**
     * The −1 default together with takeIf turns a missing or negative entry into null.
     */
    private fun getSavedPowerFromSp(): Int? =
        getPreferences()
            ?.getInt(SP_POWER_KEY, -1)
            ?.takeIf { it >= 0 }

    private fun savePowerToSp(power: Int) {
        // Editor.apply writes asynchronously, so saving does not block the caller.
        getPreferences()?.edit()?.apply {
            putInt(SP_POWER_KEY, power)
            apply()
        }
    }

    private fun getPreferences(): SharedPreferences? =
        context.getSharedPreferences(SP_SETTINGS_NAME, Context.MODE_PRIVATE)

    companion object {
        private const val SP_SETTINGS_NAME = "idata_rfid_settings"
        private const val SP_POWER_KEY = "power"
    }

    private val maxRssiLimit: Double = -90.0
    private val minRssiLimit: Double = -28.0

    /**
     * Структура тега
     * */
    private data class TagInfo(
        val epcId: String,
        val rssi: Int?
    ) {
        constructor(buffer: Array<String>) : this(
            epcId = buffer[1],
            rssi = buffer[2].toIntOrNull()
        )
    }
}
