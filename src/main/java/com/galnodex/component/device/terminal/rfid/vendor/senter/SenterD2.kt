/*
 * Adapts the interrogator to HardwareRfidScanner through the static Senter helper and a
 * ContinuousInventoryWorker. connect initialises the interrogator and creates the worker.
 * startScan and stopScan start and stop the worker, and each tag it reports becomes an RfidTicket
 * that carries only the EPC string. Power control and tag location are not supported, so those
 * members report false or 0.
 */
package com.galnodex.component.device.terminal.rfid.vendor.senter

import android.content.Context
import com.galnodex.component.device.terminal.rfid.HardwareRfidScanner
import com.galnodex.component.device.terminal.rfid.RfidScannerListener
import com.galnodex.component.device.terminal.rfid.RfidTicket
import com.ralvivan.support.openapi.StUhf
import com.ralvivan.support.openapi.StUhf.InterrogatorModelDs.UmdFrequencyPoint
import com.ralvivan.support.openapi.StUhf.InterrogatorModelDs.UmdRssi
import com.ralvivan.support.openapi.StUhf.UII

internal class SenterD2(
    context: Context,
    listener: RfidScannerListener,
) : HardwareRfidScanner(context, listener) {


    //region ==================== Values ====================

    internal var worker: ContinuousInventoryWorker? = null

    override val canChangePower: Boolean = false

    override val antennaPower: Int = 0

    override val minAntennaPower: Int = 0

    override val maxAntennaPower: Int = 0

    override val canLocateTag: Boolean = false

    private val workerListener = object : ContinuousInventoryListener {

        override fun onTagInventory(
            uii: UII?,
            frequencyPoint: UmdFrequencyPoint?,
            antennaId: Int?,
            rssi: UmdRssi?,
        ) = handleAction {
            // Reads from a round that is still finishing after stopScan are dropped, because
            // stopInventory clears isInventroing at once.
            if (worker?.isInventroing == true) {
                // A null uii or epc passes null bytes to xGetString.
                val uid = Senter.xGetString(uii?.epc?.bytes)
                handleTicketScan(RfidTicket(epcId = uid))
            }
        }

        // Nothing is needed here, since stopScan has already reported the stop to the base class.
        override fun onFinished() {}
    }

    //endregion

    //region ==================== Управление сканером ====================

    override fun connect() {
        handleConnecting()
        try {
            // The interrogator model is selected before uhfInit, and the worker is created only
            // after both succeed. On failure worker stays null, so startScan only notifies the
            // base class.
            Senter.getUhf(StUhf.InterrogatorModel.InterrogatorModelD2)
            Senter.uhfInit()
            worker = ContinuousInventoryWorker(workerListener)
            handleConnected()
        } catch (e: Throwable) {
            e.printStackTrace()
            handleConnectError(e)
        }
    }

    override fun disconnect() {
        // Only the state change is reported; no hardware or worker call is made.
        handleDisconnected()
    }

    override fun startScan() {
        // This prevents a second start, and a second handleStartInventory, while the worker is
        // already running.
        if (worker?.isInventroing == true) return
        handleStartInventory()
        worker?.startInventory()
    }

    override fun stopScan() {
        worker?.stopInventory()
        handleStopInventory()
    }

    override fun setupAntennaPower(value: Int) {
        // nothing
    }

    //endregion
}
