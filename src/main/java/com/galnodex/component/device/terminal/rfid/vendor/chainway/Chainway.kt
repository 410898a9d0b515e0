/*
 * Drives a UHF RFID reader through the RFIDWithUHFUART SDK and reports events through the
 * HardwareRfidScanner handle methods. connect obtains the reader and initializes it on an IO
 * coroutine. startScan begins tag inventory and launches a loop that drains the reader's tag
 * buffer while isScanning holds, turning each tag into a ticket with an RSSI-derived percentage.
 * Antenna power is written with setPower and read back with a fallback to the last accepted value.
 */
package com.galnodex.component.device.terminal.rfid.vendor.chainway

import android.content.Context
import com.rscja.deviceapi.RFIDWithUHFUART
import com.galnodex.component.device.terminal.rfid.HardwareRfidScanner
import com.galnodex.component.device.terminal.rfid.RfidScannerListener
import com.galnodex.component.device.terminal.rfid.RfidTicket
import java.util.EmptyStackException
import java.util.concurrent.CancellationException
import kotlin.math.absoluteValue
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class Chainway(
    context: Context,
    listener: RfidScannerListener,
) : HardwareRfidScanner(context, listener) {
    private var reader: RFIDWithUHFUART? = null
    private var scanJob: Job? = null
    /**
     * Main-dispatched scope; both launches in this class switch to Dispatchers.IO.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)
    /**
     * Last power accepted by setPower, returned by getPower when the reader reports -1; it stays 0
     * until a set succeeds.
     */
    private var savedPower: Int = 0

    override val canLocateTag = true
    override val canChangePower = true
    override val maxAntennaPower = 30
    override val minAntennaPower = 5
    /**
     * Read from the reader on every access through getPower.
     */
    override val antennaPower: Int
        get() = getPower()

    override fun connect() {
        handleConnecting()
        try {
            reader = RFIDWithUHFUART.getInstance()
            if (reader != null) {
                // Init runs off the main thread, so handleConnected or handleConnectError is
                // called from an IO thread after connect has returned.
                coroutineScope.launch(Dispatchers.IO + SupervisorJob()) {
                    try {
                        if (reader?.init() == true) {
                            handleConnected()
                        } else {
                            handleConnectError(Exception("Reader init failed"))
                        }
                    } catch (ex: Throwable) {
                        handleConnectError(ex)
                    }
                }
            } else {
                handleConnectError(Exception("Reader is null"))
            }
        } catch (ex: Throwable) {
            handleConnectError(ex)
        }
    }

    override fun disconnect() {
        try {
            stopScanJob()
            reader?.free()
        } catch (ex: Throwable) {
            handleError(ex)
        } finally {
            // handleDisconnected runs even when free throws.
            handleDisconnected()
        }
    }

    override fun startScan() {
        // Ignored unless connected and not already scanning, so a repeated call does not start a
        // second inventory.
        if (isConnected && !isScanning) {
            handleStartInventory()
            reader?.startInventoryTag()
            startScanJob()
        }
    }

    override fun stopScan() {
        if (isConnected && isScanning) {
            stopScanJob()
            reader?.stopInventory()
            handleStopInventory()
        }
    }

    private fun startScanJob() {
        // Cancels any earlier loop job before a new one is stored in scanJob.
        stopScanJob()
        scanJob =
            coroutineScope.launch(Dispatchers.IO) {
                try {
                    // Polls without delay; a null read means no tag is waiting, and the loop ends
                    // once isScanning turns false.
                    while (isScanning) {
                        val tag = reader?.readTagFromBuffer()
                        if (tag != null) {
                            val epc = tag.epc
                            val rssi = tag.rssi
                            // Drops the first character and turns a decimal comma into a point;
                            // for example "-45,3" becomes "45.3". A null RSSI gives "", which
                            // getPercentLocation turns into 0.
                            val rawRssi = tag.rssi?.substring(1)?.replace(",", ".") ?: ""
                            val location = getPercentLocation(rawRssi)
                            val ticket =
                                RfidTicket(
                                    epcId = epc,
                                    rssi = rssi,
                                    percentToTicket = location,
                                )
                            handleTicketScan(ticket)
                        }
                    }
                } catch (e: CancellationException) {
                    e.printStackTrace()
                }
            }
    }

    private fun stopScanJob() {
        try {
            scanJob?.cancel()
            scanJob = null
        } catch (e: Throwable) {
        }
    }

    override fun setupAntennaPower(value: Int) {
        // Inventory is halted before the power change; a running scan goes through stopScan so its
        // loop is cancelled as well.
        if (isScanning) stopScan() else reader?.stopInventory()
        if (reader?.setPower(value) == true) {
            savedPower = value
        } else {
            // A rejected value throws to the caller and leaves savedPower unchanged.
            throw IllegalStateException("Failed to set antenna power")
        }
    }

    private fun getPercentLocation(rssiRaw: String): Int {
        return try {
            val rssiDbm = rssiRaw.toDouble()
            val max = -25.6
            val min = -70.0

            val inverseRssi = -rssiDbm
            val inverseBestRssi = -max
            val inverseWorstRssi = -min

            // Because inverseRssi is the negated input, inputs below 25.6 give 100 and inputs
            // above 70 give 0.
            val percentage =
                if (inverseRssi > max) {
                    100
                } else if (inverseRssi < min) {
                    0
                } else {
                    (((rssiDbm - inverseBestRssi) / ((inverseWorstRssi - inverseBestRssi) / 100)).absoluteValue - 100).roundToInt().absoluteValue
                }
            percentage.absoluteValue
        } catch (ex: Exception) {
            // An unparsable string, including "", scores 0.
            0
        }
    }

    private fun getPower(): Int {
        return try {
            val power = reader?.power ?: 0
            if (power == -1) savedPower else power
        } catch (e: Exception) {
            // A read failure is reported and read as power 0.
            handleError(e)
            0
        }
    }
}
