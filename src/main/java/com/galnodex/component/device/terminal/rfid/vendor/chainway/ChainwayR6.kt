/*
 * Connects a Chainway UHF RFID reader over Bluetooth LE and adapts it to HardwareRfidScanner,
 * reporting connection, inventory and tag events through the base class handle* calls. connect()
 * takes the reader instance, initialises it and connects to the stored MAC, and the connection
 * result arrives later in connectListener. startScan marks scanning, launches an IO coroutine that
 * drains the reader's tag buffer into RfidTicket values while isScanning stays true, and then
 * starts inventory; stopScan undoes these steps in reverse. Antenna power reads fall back to
 * savedPower when the reader reports -1.
 */
package com.galnodex.component.device.terminal.rfid.vendor.chainway

import android.content.Context
import com.rscja.deviceapi.RFIDWithUHFBLE
import com.rscja.deviceapi.interfaces.ConnectionStatus
import com.rscja.deviceapi.interfaces.ConnectionStatusCallback
import com.rscja.deviceapi.interfaces.KeyEventCallback
import com.galnodex.component.device.terminal.rfid.HardwareRfidScanner
import com.galnodex.component.device.terminal.rfid.RfidScannerListener
import com.galnodex.component.device.terminal.rfid.RfidTicket
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Интеграция RFID-сканера для устройств "Chainway", модель "R6"
 **/
internal class ChainwayR6(
    context: Context,
    listener: RfidScannerListener,
    private val deviceBtMac: String?
) : HardwareRfidScanner(context, listener) {

    internal var reader: RFIDWithUHFBLE? = null
    /**
     * Last power value the reader accepted in setupAntennaPower, starting at 0; getPower returns
     * it when the reader answers -1.
     */
    private var savedPower = 0

    override val canLocateTag: Boolean = true
    override val canChangePower: Boolean = true
    override val antennaPower: Int
        get() = getPower()

    private val coroutineReadTagsScope = CoroutineScope(Dispatchers.IO)
    private var listenTicketsJob: Job? = null
    private val coroutineConnectScope = CoroutineScope(Dispatchers.IO)

    override val maxAntennaPower: Int = 30
    override val minAntennaPower: Int = 5

    override fun connect() {
        val btMac = deviceBtMac
        // A null or empty MAC reports a connect error without ever calling handleConnecting.
        if (!btMac.isNullOrEmpty()) {
            handleConnecting()
            try {
                reader = RFIDWithUHFBLE.getInstance()
                if (reader == null) {
                    handleConnectError(Exception("Reader is null"))
                    return
                }
                reader?.init(context)
                // connect returns no status here; success or failure is delivered to
                // connectListener.
                reader?.connect(btMac, connectListener)
            } catch (error: Throwable) {
                error.printStackTrace()
                handleConnectError(error)
                return
            }
        } else {
            handleConnectError(Exception("Device mac is null"))
        }
    }

    private val connectListener =
        ConnectionStatusCallback { status: ConnectionStatus?, _: Any? ->
            when (status) {
                ConnectionStatus.CONNECTED -> {
                    coroutineConnectScope.launch {
                        // handleConnected is reported only after this 300 ms wait and after the
                        // key callback is registered.
                        delay(300)
                        reader?.setKeyEventCallback(object : KeyEventCallback {
                            override fun onKeyDown(keyCode: Int) {
                                // Key down toggles inventory and key up always stops it, so a
                                // normal press and release scans only while the trigger is held.
                                if (isScanning || reader?.isInventorying == true) {
                                    stopScan()
                                } else {
                                    startScan()
                                }
                            }

                            override fun onKeyUp(keyCode: Int) {
                                stopScan()
                            }
                        })
                        handleConnected()
                    }
                }

                ConnectionStatus.CONNECTING -> {
                    handleConnecting()
                }

                ConnectionStatus.DISCONNECTED -> {
                    // A dropped link goes through the same teardown as an explicit disconnect,
                    // which frees the reader.
                    disconnect()
                }

                else -> {}
            }
        }

    override fun disconnect() {
        try {
            stopListenTickets()
            reader?.free()
        } catch (error: Exception) {
            error.printStackTrace()
        } finally {
            // handleDisconnected is reported even when stopping the job or freeing the reader
            // throws.
            handleDisconnected()
        }
    }

    override fun startScan() {
        if (!isScanning) {
            // handleStartInventory runs first because the polling loop only runs while
            // isScanning is true.
            handleStartInventory()
            startListenTickets()
            reader?.startInventoryTag()
        }
    }

    override fun stopScan() {
        // The polling job is cancelled before the reader stops, so no buffer reads overlap the
        // stop, and the base class is told last.
        stopListenTickets()
        reader?.stopInventory()
        handleStopInventory()
    }

    private fun startListenTickets() {
        // Cancels any earlier job so that only one loop drains the tag buffer.
        stopListenTickets()
        listenTicketsJob = coroutineReadTagsScope.launch(Dispatchers.IO) {
            while (isScanning) {
                val tags = reader?.readTagFromBufferList_EpcTidUser()
                tags?.forEach { rfidTag ->
                    handleTicketScan(
                        RfidTicket(
                            epcId = rfidTag.epc,
                            rssi = rfidTag.rssi,
                            percentToTicket = rfidTag.rssi.getPercentLocation()
                        )
                    )
                    // Waits 5 ms after each tag and 30 ms after each buffer read, so an empty or
                    // null list just waits 30 ms.
                    delay(5)
                }
                delay(30)
            }
        }
    }

    private fun stopListenTickets() {
        try {
            listenTicketsJob?.cancel()
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    override fun setupAntennaPower(value: Int) {
        // Inventory stops before the power change and is not restarted here; savedPower changes
        // only when setPower returns true.
        reader?.stopInventory()
        if (reader?.setPower(value) == true) {
            savedPower = value
        }
    }

    private fun getPower(): Int {
        return try {
            val power = reader?.getPower() ?: 0
            // A missing reader yields 0 and an exception is reported through handleError with 0
            // returned.
            if (power == -1) savedPower else power
        } catch (error: Exception) {
            handleError(error)
            0
        }
    }

    /**
     * Получает процентное значение от уровня сигнала RSSI
     * @receiver уровень сигнала RSSI
     * @return процентное значение от 0 до 100
     **/
    private fun String.getPercentLocation(): Int {
        return try {
            val rssiValue = toDouble()
            // Example "50": rssiNegative is -50, which falls in the middle branch; value = (50 -
            // 25.6) / 0.444 ≈ 54.95, and |round(54.95 - 100)| = 45.
            val rssiNegative = -rssiValue
            when {
                rssiNegative > -25.6 -> 100
                rssiNegative < -70.0 -> 0
                else -> {
                    val coefficient = 44.4 / 100.0
                    // The ends meet the clamps: a value of 25.6 gives |0 - 100| = 100 and 70 gives
                    // |100 - 100| = 0.
                    val value = (rssiValue - 25.6) / coefficient
                    abs((abs(value) - 100.0).roundToInt())
                }
            }
        } catch (e: Exception) {
            // A string that does not parse as a number gives 0.
            0
        }
    }
}
