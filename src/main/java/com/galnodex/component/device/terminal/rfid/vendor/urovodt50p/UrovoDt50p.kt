package com.galnodex.component.device.terminal.rfid.vendor.urovodt50p

import android.content.Context
import com.galnodex.component.device.terminal.rfid.HardwareRfidScanner
import com.galnodex.component.device.terminal.rfid.RfidScannerListener
import com.galnodex.component.device.terminal.rfid.RfidTicket
import com.obrovik.usdk.USDKManager
import com.obrovik.usdk.listener.InitListener
import com.obrovik.usdk.rfid.RfidManager
import com.obrovik.usdk.rfid.aidl.IRfidCallback

/**
 * Urovo DT50P: встроенный UHF модуль через USDK (com.obrovik.usdk).
 * The module reports tags through IRfidCallback; the search mode gets no distance, so tags cannot
 * be located.
 */
class UrovoDt50p(
    context: Context,
    listener: RfidScannerListener,
) : HardwareRfidScanner(context, listener) {

    override val canLocateTag: Boolean = false
    override val canChangePower: Boolean = true

    /** Мощность модуля в dBm. */
    override val minAntennaPower: Int = 0
    override val maxAntennaPower: Int = 30

    override val antennaPower: Int
        get() = rfidManager?.outputPower ?: 0

    private var rfidManager: RfidManager? = null

    private val tagCallback = object : IRfidCallback {
        override fun onInventoryTag(epc: String?, data: String?, rssi: String?) {
            if (isScanning && epc != null) {
                handleTicketScan(RfidTicket(epcId = epc, rssi = rssi))
            }
        }

        override fun onInventoryTagEnd() {}
    }

    override fun connect() {
        handleConnecting()
        try {
            // The SDK opens the serial port on a worker thread and reports the result to the
            // listener.
            USDKManager.getInstance().init(InitListener { connected ->
                if (connected) {
                    rfidManager = USDKManager.getInstance().rfidManager
                    rfidManager?.registerCallback(tagCallback)
                    handleConnected()
                } else {
                    handleConnectError(Exception("Urovo DT50P: UHF module not connected"))
                }
            })
        } catch (e: Throwable) {
            e.printStackTrace()
            handleConnectError(e)
        }
    }

    override fun disconnect() {
        try {
            rfidManager?.unregisterCallback(tagCallback)
            rfidManager = null
            USDKManager.getInstance().release()
        } catch (e: Throwable) {
            handleError(e)
        } finally {
            handleDisconnected()
        }
    }

    override fun startScan() {
        if (isScanning) return
        handleStartInventory()
        // Session S0, as the other readers use.
        rfidManager?.startInventory(0)
    }

    override fun stopScan() {
        rfidManager?.stopInventory()
        handleStopInventory()
    }

    override fun setupAntennaPower(value: Int) {
        rfidManager?.setOutputPower(value.toByte())
    }
}
