/*
 * Simulates an RFID reader by listening for a broadcast instead of talking to hardware. connect
 * registers a receiver for one action. Each matching intent runs a whole start-inventory, ticket,
 * stop-inventory cycle, reported through the HardwareRfidScanner handle methods. The optional
 * Signal extra becomes the ticket's percentToTicket, and antenna power is only kept in a field.
 */
package com.galnodex.component.device.terminal.rfid.vendor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.galnodex.component.device.registerExportedBroadcastReceiver
import com.galnodex.component.device.safeUnregisterReceiver
import com.galnodex.component.device.terminal.rfid.HardwareRfidScanner
import com.galnodex.component.device.terminal.rfid.RfidScannerListener
import com.galnodex.component.device.terminal.rfid.RfidTicket

class Emulated(
    context: Context,
    listener: RfidScannerListener,
) : HardwareRfidScanner(context, listener) {

    override val canLocateTag = true
    override val canChangePower = true
    override val minAntennaPower = 0
    override val maxAntennaPower = 100
    override var antennaPower: Int = 50

    private val rfidReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                // Each broadcast is a self-contained scan, so startScan and stopScan wrap the
                // ticket even though nothing runs in between.
                RFID_ACTION -> {
                    startScan()
                    val epcId = intent.getStringExtra(EPCID_ARG)
                    // An intent without an Epcid extra still starts and stops inventory but
                    // reports no ticket.
                    if (epcId != null) {
                        // A missing or non-numeric Signal extra gives 0; for example "75" gives 75
                        // and "abc" gives 0.
                        val signal = intent.getStringExtra(SIGNAL_ARG)?.toIntOrNull() ?: 0
                        handleTicketScan(
                            RfidTicket(
                                epcId = epcId,
                                percentToTicket = signal,
                            )
                        )
                    }
                    stopScan()
                }
            }
        }
    }

    override fun connect() {
        handleConnecting()
        val intentFilter = IntentFilter()
        intentFilter.addAction(RFID_ACTION)
        context.registerExportedBroadcastReceiver(rfidReceiver, intentFilter)
        handleConnected()
        // isConnected is set only after handleConnected has returned.
        isConnected = true
    }

    override fun disconnect() {
        context.safeUnregisterReceiver(rfidReceiver)
        handleDisconnected()
    }

    override fun setupAntennaPower(value: Int) {
        // The value is stored as given; no range check against minAntennaPower and maxAntennaPower
        // happens here.
        antennaPower = value
    }

    override fun startScan() {
        handleStartInventory()
    }

    override fun stopScan() {
        handleStopInventory()
    }

    companion object {
        private const val RFID_ACTION = "com.galnodex.rfid.SCANNED"
        private const val EPCID_ARG = "Epcid"
        private const val SIGNAL_ARG = "Signal"
    }
}
