/*
 * Drives a Bluetooth RFID reader through a socket connector, a configurator and a tag operator,
 * and reports connection, trigger and tag events through the base scanner's handle callbacks.
 * connect() builds the connector and a background HandlerThread, starts a main-looper check that
 * calls connect() again every 15 seconds while the link is down, and then opens the socket. The
 * listener creates the configurator and operator on the first connection. Trigger text sent by the
 * device starts or stops scanning, and inventory rounds of 250 reads are posted to the worker
 * thread. disconnect() stops the check loop and tears everything down, while a dropped link tears
 * down only the connection.
 */
package com.galnodex.component.device.terminal.rfid.vendor.cipher

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.Log
import eltalia.rfid.device1800.config.BluetoothSocketConnector
import eltalia.rfid.device1800.config.Configurator
import eltalia.rfid.device1800.config.DeviceResponse
import eltalia.rfid.device1800.config.EPCData
import eltalia.rfid.device1800.config.IConfigEventListener
import eltalia.rfid.device1800.config.InventoryData
import eltalia.rfid.device1800.config.InventoryType
import eltalia.rfid.device1800.config.TagOperator
import com.galnodex.component.device.terminal.rfid.HardwareRfidScanner
import com.galnodex.component.device.terminal.rfid.RfidScannerListener
import com.galnodex.component.device.terminal.rfid.RfidTicket
import java.nio.charset.Charset

class Cipher1862(context: Context, listener: RfidScannerListener) : HardwareRfidScanner(context, listener) {

    /**
     * Power is fixed at zero and cannot be changed or used to locate tags, so setupAntennaPower
     * does nothing.
     */
    override val minAntennaPower: Int = 0
    override val maxAntennaPower: Int = 0
    override val antennaPower: Int = 0
    override val canChangePower: Boolean = false
    override val canLocateTag: Boolean = false

    /**
     * Created in connect() and cleared in closeConnection(); the configurator and operator are
     * both built on this same instance.
     */
    internal var connector: BluetoothSocketConnector? = null
    /**
     * The configurator and operator are rebuilt together only when config is null;
     * closeConnection() clears config, which forces a rebuild on the next connection.
     */
    internal var config: Configurator? = null
    internal var operator: TagOperator? = null

    private var worker: HandlerThread? = null
    private var threadHandler: Handler? = null
    /**
     * Bound to the main looper rather than the worker, so the check loop outlives
     * closeConnection(), which quits only the worker thread.
     */
    private val deviceCheckerHandler = Handler(Looper.getMainLooper())
    private var checkWasStarted = false
    /**
     * Counts reads that carry EPC data since the last round started; reset at 250 and by
     * stopScan().
     */
    private var qtyRead = 0
    private var record = true
    internal var switchStatus = false
    private val connectorListener = object : IConfigEventListener {
        override fun onConnected() {
            // Ignores repeated connect callbacks while already connected.
            if (!isConnected) {
                handleConnecting()
                Handler(Looper.getMainLooper()).post {
                    handleAction {
                        if (config == null) {
                            config = Configurator(connector)
                            operator = TagOperator(connector)
                        }
                        // Runs on every connection, even when the configurator already existed.
                        config?.EnableDeviceTrigger(false)
                    }
                    if (!record) {
                        record = true
                        Thread({
                            handleAction {
                                // Seeds switchStatus from the device so that onDeviceEvent toggles
                                // it from a known value.
                                switchStatus = config!!.GetRFIDSwitchStatus()
                                config?.EnableDeviceTrigger(true)
                            }
                        }, "ChangeDirectControl").start()
                    }
                    // Connected is reported only after the setup above has been attempted.
                    handleConnected()
                }
            }
        }

        override fun onDisconnected() {
            // A dropped link keeps the check loop, so the checker reconnects the device.
            closeConnection()
        }

        override fun onDataTransmission(epcData: EPCData?) {
            handleAction {
                if (epcData?.Original != null) {
                    Log.v(
                        String(epcData.Original, Charset.forName("ASCII")),
                        String(epcData.Original, Charset.forName("ASCII"))
                    )
                    val transmittedText = String(epcData.Original, Charset.forName("ASCII"))
                    // contains() matches markers anywhere in the text, so a marker embedded in a
                    // longer message still acts.
                    if (transmittedText.contains("#@TRIGON")) {
                        // A press is reported before the scan starts; a release resets the read
                        // counter through stopScan().
                        handleKeyPressed()
                        startScan()
                    } else if (transmittedText.contains("#@TRIGOFF")) {
                        stopScan()
                    }
                }
            }
        }

        override fun onReadTag(bytes: ByteArray?, deviceResponse: DeviceResponse?) {

        }

        override fun onDeviceEvent(event: Int) {
            // Only events whose masked value equals 32 flip the cached switch state; all other
            // events are ignored.
            if (event and 65312 == 32) {
                switchStatus = !switchStatus
            }
        }

        override fun onInventory(inventoryData: InventoryData?, deviceResponse: DeviceResponse?) {
            // Reads that arrive while not scanning are dropped and not counted. Failed reads still
            // count but produce no ticket, so 240 successes and 10 failures restart the round on
            // the 250th read.
            if (isScanning && inventoryData?.EPCData != null) {
                qtyRead++
                if (deviceResponse == DeviceResponse.OperationSuccess) {
                    handleTicketScan(RfidTicket(inventoryData.EPCData))
                }

                // Restart the inventory round once its read count is used up
                if (qtyRead == 250) {
                    startInventory()
                    qtyRead = 0
                }
            }
        }
    }

    override fun connect() {
        handleConnecting()
        try {
            // Init device
            if (connector == null) {
                // An existing connector is reused, so the listener is added only once for each
                // connector instance.
                connector = BluetoothSocketConnector(context)
                connector?.addListener(connectorListener)
            }
            // Init worker thread
            if (worker == null) {
                worker = HandlerThread("Demo").apply { start() }
            }
            if (threadHandler == null) {
                threadHandler = Handler(worker!!.getLooper())
            }
            // Setup
            connector?.Device = "cipher1862"
            // The flag is cleared only by disconnect(), so repeated connect() calls, including
            // those from the checker, start only one 15-second check loop.
            if (!checkWasStarted) {
                runCheckDevice()
            }
            // Connection
            val success = connector?.Connect() ?: false
            // A null connector or a failed Connect() leaves isConnected false, and the check loop
            // retries later.
            isConnected = success
        } catch (error: Throwable) {
            error.printStackTrace()
            handleConnectError(error)
        }
    }

    override fun disconnect() {
        // Pending checks are removed before the flag is cleared, so a later connect() starts
        // exactly one new loop.
        deviceCheckerHandler.removeCallbacksAndMessages(null)
        checkWasStarted = false
        closeConnection()
    }

    private fun closeConnection() {
        try {
            connector?.removeListener(connectorListener)
            connector?.Disconnect()
            connector = null
            worker?.quit()
            worker = null
            threadHandler = null
            config = null
        } catch (error: Throwable) {
            handleError(error)
        } finally {
            // Runs in finally, so disconnection is reported even when teardown throws.
            handleDisconnected()
        }
    }

    override fun startScan() {
        handleStartInventory()
        startInventory()
    }

    override fun stopScan() {
        qtyRead = 0
        handleStopInventory()
        cancelInventory()
    }

    override fun setupAntennaPower(value: Int) {}

    private fun runCheckDevice() {
        checkWasStarted = true
        deviceCheckerHandler.postDelayed({
            handleAction {
                // A null connector gives null and a dropped link gives false; both cause a
                // reconnect.
                if (arrayOf(null, false).contains(connector?.IsConnected())) {
                    connect()
                }
            }
            // This reschedules even when the reconnect fails, so the check repeats until
            // disconnect() is called.
            runCheckDevice()
        }, 15000L)
    }

    private fun startInventory() {
        // After closeConnection() threadHandler is null, so the start request is silently skipped.
        threadHandler?.post {
            handleAction {
                // The round size of 250 matches the qtyRead count at which onInventory starts the
                // next round.
                operator?.RFIDDirectStartInventoryRound(InventoryType.EPC, 250)
            }
        }
    }

    private fun cancelInventory() {
        // Cancel runs on its own thread instead of the worker queue, so it does not wait behind
        // queued start requests.
        Thread({
            handleAction {
                operator?.RFIDDirectCancelInventoryRound()
            }
        }, "InventoryCancel").start()
    }
}
