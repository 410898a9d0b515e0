/*
 * Adapts an RFID reader reached through RfidManager to HardwareRfidScanner. connect registers
 * eventListener and connects by rfidDeviceId. Once the device links, a reader is requested, and
 * onReaderCreated stores it in rfidReader; power and scan calls act only after that. The hardware
 * trigger calls startScan on press and stopScan on release. During a scan, readRfidDataListener
 * turns each reported tag into an RfidTicket, including a proximity value from getPercentLocation,
 * and hands it to handleTicketScan.
 */
package com.galnodex.component.device.terminal.rfid.vendor.honeywellih25

import android.content.Context
import com.honeywell.rfidservice.EventListener
import com.honeywell.rfidservice.RfidManager
import com.honeywell.rfidservice.TriggerMode
import com.honeywell.rfidservice.rfid.OnTagReadListener
import com.honeywell.rfidservice.rfid.RfidReader
import com.honeywell.rfidservice.rfid.TagAdditionData
import com.honeywell.rfidservice.rfid.TagReadOption
import com.galnodex.component.device.terminal.rfid.HardwareRfidScanner
import com.galnodex.component.device.terminal.rfid.RfidScannerListener
import com.galnodex.component.device.terminal.rfid.RfidTicket
import kotlin.math.abs
import kotlin.math.roundToInt

class HoneywellIh25(
    context: Context,
    listener: RfidScannerListener,
    private val rfidDeviceId: String,
) : HardwareRfidScanner(context, listener) {

    override val canLocateTag: Boolean = true
    override val canChangePower: Boolean = true

    /**
     * These are the bounds reported to callers; setupAntennaPower does not clamp to them.
     */
    override val maxAntennaPower: Int = MAX_POWER
    override val minAntennaPower: Int = MIN_POWER

    /**
     * First antenna's read power, so a read power of 3000 reports 3000. Gives 0
     * when there is no reader or no power data.
     */
    override val antennaPower: Int
        get() {
            var power = 0
            rfidReader?.let { reader ->
                val antennaPower = reader.antennaPower?.first()
                if (antennaPower != null) {
                    power = antennaPower.readPower
                }
            }
            return power
        }

    /**
     * Created on first use, so constructing the scanner does not call RfidManager.getInstance;
     * every later call shares this one instance.
     */
    private val rfidManager: RfidManager by lazy { RfidManager.getInstance(context) }
    /**
     * Null until onReaderCreated runs; the ?. guards turn power and scan calls into no-ops while
     * it is null.
     */
    private var rfidReader: RfidReader? = null

    /**
     * Attached only while a scan runs. A batch may hold several tags, and each becomes its own
     * ticket, with RSSI, time and read count converted to strings.
     */
    private val readRfidDataListener = OnTagReadListener { datas ->
        datas.forEach { data ->
            val tagId = data.epcHexStr
            val strength = data.rssi.toString()
            val time = data.time.toString()
            val count = data.readCount.toString()
            val percentLocation = getPercentLocation(data.rssi)
            this.handleTicketScan(
                RfidTicket(
                    epcId = tagId,
                    rssi = strength,
                    lastSeenTime = time,
                    tagSeenCount = count,
                    percentToTicket = percentLocation,
                )
            )
        }
    }

    private val eventListener: EventListener = object : EventListener {
        override fun onRfidTriggered(isPressed: Boolean) {
            if (isPressed) {
                startScan()
            } else {
                stopScan()
            }
        }

        // handleConnected is reported as soon as the link is up, and only then is a reader
        // requested; the reader arrives later through onReaderCreated, which calls handleConnected
        // again.
        override fun onDeviceConnected(macAddress: Any) {
            // Device linked successfully
            handleConnected()
            isConnected = rfidManager.isConnected
            rfidManager.createReader()
        }

        override fun onDeviceDisconnected(macAddress: Any) {
            // Device link is disconnected
            handleDisconnected()
        }

        override fun onReaderCreated(success: Boolean, rfidReader: RfidReader) {
            this@HoneywellIh25.rfidReader = rfidReader
            handleConnected()
        }

        override fun onTriggerModeSwitched(triggerMode: TriggerMode) {
            // No handle
        }
    }

    /**
     * The listener is added before connect, so it is in place when the connection callbacks
     * arrive; anything thrown goes to handleConnectError.
     */
    override fun connect() {
        handleConnecting()
        try {
            rfidManager.addEventListener(eventListener)
            rfidManager.connect(rfidDeviceId)
        } catch (e: Throwable) {
            e.printStackTrace()
            handleConnectError(e)
        }
    }

    /**
     * handleDisconnected sits in finally, so callers see the disconnect even when removing the
     * listener or disconnecting throws.
     */
    override fun disconnect() {
        try {
            rfidManager.removeEventListener(eventListener)
            rfidManager.disconnect()
        } catch (e: Throwable) {
            handleError(e)
        } finally {
            handleDisconnected()
        }
    }

    /**
     * Sets both read and write power of every antenna entry to value, then assigns the array back
     * through the antennaPower setter.
     */
    override fun setupAntennaPower(value: Int) {
        rfidReader?.let { reader ->
            val antennaPower = reader.antennaPower
                ?.map {
                    it.apply {
                        readPower = value
                        writePower = value
                    }
                }
                ?.toTypedArray()
            reader.antennaPower = antennaPower
        }
    }

    override fun startScan() {
        // Unless a reader exists and reports available, nothing happens, not even
        // handleStartInventory.
        if (rfidReader?.available() == true) {
            handleStartInventory()
            rfidReader?.setOnTagReadListener(readRfidDataListener)
            rfidReader?.session
            // RSSI is requested so that data.rssi carries a value for getPercentLocation.
            val tagReadOption = TagReadOption().apply {
                setRssi(true)
            }

            val matchData = TagAdditionData.get("None")
            rfidReader?.read(matchData, tagReadOption)
        }
    }

    /**
     * handleStopInventory runs even without an available reader, so the base state always leaves
     * scanning.
     */
    override fun stopScan() {
        if (rfidReader?.available() == true) {
            rfidReader?.stopRead()
            rfidReader?.removeOnTagReadListener(readRfidDataListener)
        }
        handleStopInventory()
    }

    /**
     * Method to calculate RSSI to percentage
     * */
    private fun getPercentLocation(rssi: Int): Int {
        // Because the comparisons use the negated value, an rssi below 25.6 gives 100 and an rssi
        // above 70 gives 0. Between them the scale is linear over 44.4 units. For example, rssi 50
        // gives (50 − 25.6) / 0.444 ≈ 54.95, which rounds to 55, giving 100 − 55 = 45.
        val rssValue = -rssi.toDouble()
        if (rssValue > -25.6) return 100
        if (rssValue < -70.0) return 0
        try {
            val percent: Double =
                (rssi - 25.6) / (44.4 / 100)
            return abs(100 - abs(percent).roundToInt())
        } catch (e: Exception) {
        }
        return 0
    }

    companion object{

        private const val MIN_POWER = 500
        private const val MAX_POWER = 3000
    }
}
