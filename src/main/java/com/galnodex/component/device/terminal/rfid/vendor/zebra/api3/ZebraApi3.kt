/*
 * Drives a handheld RFID reader through the Zebra RFID API3 SDK and reports its state and tag
 * reads through the HardwareRfidScanner callbacks. connect() runs on the main dispatcher. The
 * first time, it builds a Readers instance on the serial service transport, or on Bluetooth if
 * that fails. After that it picks a reader, connects it and configures events, trigger, antenna
 * power and singulation. Pressing the handheld trigger sets looper and starts a runnable that
 * restarts inventory every 100 ms; releasing it clears looper and stops inventory. Read events
 * pull buffered tags and turn each peak RSSI into a percentage. disconnect() must stop inventory
 * before disconnecting and disposing.
 */
package com.galnodex.component.device.terminal.rfid.vendor.zebra.api3

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.galnodex.component.device.terminal.rfid.HardwareRfidScanner
import com.galnodex.component.device.terminal.rfid.RfidScanner
import com.galnodex.component.device.terminal.rfid.RfidScannerListener
import com.galnodex.component.device.terminal.rfid.RfidTicket
import com.zebra.rfid.api3.ENUM_TRANSPORT
import com.zebra.rfid.api3.ENUM_TRIGGER_MODE
import com.zebra.rfid.api3.HANDHELD_TRIGGER_EVENT_TYPE
import com.zebra.rfid.api3.INVENTORY_STATE
import com.zebra.rfid.api3.InvalidUsageException
import com.zebra.rfid.api3.OperationFailureException
import com.zebra.rfid.api3.RFIDReader
import com.zebra.rfid.api3.ReaderDevice
import com.zebra.rfid.api3.Readers
import com.zebra.rfid.api3.RfidEventsListener
import com.zebra.rfid.api3.RfidReadEvents
import com.zebra.rfid.api3.RfidStatusEvents
import com.zebra.rfid.api3.SESSION
import com.zebra.rfid.api3.SL_FLAG
import com.zebra.rfid.api3.START_TRIGGER_TYPE
import com.zebra.rfid.api3.STATUS_EVENT_TYPE
import com.zebra.rfid.api3.STOP_TRIGGER_TYPE
import com.zebra.rfid.api3.TriggerInfo
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Also registers itself as the SDK handler for readers appearing and disappearing.
 */
class ZebraApi3(
    context: Context,
    listener: RfidScannerListener,
) : HardwareRfidScanner(context, listener), Readers.RFIDReaderEventHandler {

    /**
     * The device picked by initAvailableReader; reader is its RFIDReader, and dispose sets reader
     * to null.
     */
    private var readerDevice: ReaderDevice? = null
    private var reader: RFIDReader? = null
    /**
     * Stays null until createInstanceTask runs and again after dispose; connect uses this to
     * choose between building a new instance and only reconnecting.
     */
    private var readers: Readers? = null
    /**
     * The connect coroutine runs on the main thread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)
    override val canLocateTag: Boolean = true
    override var canChangePower: Boolean = true
    override val maxAntennaPower: Int = 250
    override val minAntennaPower: Int = 30
    /**
     * Used as a transmit power index, not a power value, and configureReader replaces it with the
     * reader's highest index.
     */
    override var antennaPower: Int = 250
    /**
     * Whether the handheld trigger drives RFID inventory; it is kept here so configureReader can
     * reapply it after a reconnect.
     */
    private var triggerMode: Boolean = true
    private var availableRFIDReaderList: ArrayList<ReaderDevice>? = null
    /**
     * Consulted only when more than one reader is available.
     */
    private var readername = "RFD8500123"
    private var handler = Handler(Looper.getMainLooper())
    /**
     * Written by status events and read by the repost loop and read events; true means the trigger
     * is held, and it starts true.
     */
    @Volatile
    private var looper = true

    /**
     * Does nothing while connected; handleConnecting is reported before the asynchronous work
     * starts. The outer catch handles Errors, and anything that handleConnectError itself throws.
     */
    override fun connect() {
        if (!isConnected) {
            handleConnecting()
            coroutineScope.launch {
                try {
                    try {
                        if (readers == null)
                            createInstanceTask()
                        else
                            connectionTask()
                    } catch (e: Exception) {
                        handleConnectError(e)
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    handleConnectError(e)
                }
            }
        }
    }

    /**
     * Inventory stops while the reader is still connected, and dispose drops readers so the next
     * connect builds a new instance.
     */
    override fun disconnect() {
        if (isScanning) stopInventory()
        disconnectFromReader()
        dispose()
    }

    /**
     * True hands the trigger to RFID and false hands it to barcode; with no reader, only the
     * stored flag changes.
     */
    override fun enableScanner(isEnabled: Boolean) {
        triggerMode = isEnabled
        reader?.Config?.setTriggerMode(ENUM_TRIGGER_MODE.RFID_MODE, isEnabled)
        reader?.Config?.setTriggerMode(ENUM_TRIGGER_MODE.BARCODE_MODE, !isEnabled)
        reader?.Config?.saveConfig()
    }

    /**
     * Floors the index at 1, so 0 or negative input becomes 1, and applies it to antenna 1 with
     * mode table index 0 and tari 0; without a connected reader it tries to connect instead.
     */
    override fun setupAntennaPower(value: Int) {
        antennaPower = max(value, 1)
        if (reader != null && reader!!.isConnected) {
            val config = reader!!.Config.Antennas.getAntennaRfConfig(1)
            config.setTransmitPowerIndex(antennaPower)
            config.setrfModeTableIndex(0)
            config.setTari(0)
            reader!!.Config.Antennas.setAntennaRfConfig(1, config)
        } else {
            connectionTask()
        }
    }

    /**
     * Scanning is started by the handheld trigger, not by these calls.
     */
    override fun startScan() {}

    override fun stopScan() {}

    /**
     * Any appearing reader triggers a fresh selection and connect attempt.
     */
    override fun RFIDReaderAppeared(readerDevice: ReaderDevice) {
        connectionTask()
    }

    /**
     * Only the reader currently in use, matched by name against its host name, is disconnected.
     */
    override fun RFIDReaderDisappeared(readerDevice: ReaderDevice) {
        if (readerDevice.name == reader?.hostName) {
            disconnectFromReader()
        }
    }

    /**
     * If the serial transport throws InvalidUsageException, it disposes that instance and falls
     * back to Bluetooth; it always returns true.
     */
    private fun createInstanceTask(): Boolean {
        try {
            readers = Readers(context, ENUM_TRANSPORT.SERVICE_SERIAL)
            availableRFIDReaderList = readers?.GetAvailableRFIDReaderList()
        } catch (e: InvalidUsageException) {
            e.printStackTrace()
            readers?.Dispose()
            readers = null
            readers = Readers(context, ENUM_TRANSPORT.BLUETOOTH)
        }
        connectionTask()
        return true
    }

    /**
     * Connects and configures only a reader that is not yet connected, but reports connected in
     * both cases; a null reader becomes a connect error.
     */
    private fun connectionTask() {
        try {
            initAvailableReader()
            if (reader != null) {
                if (!reader!!.isConnected) {
                    reader!!.connect()
                    configureReader()
                }
                handleConnected()
            } else {
                handleConnectError(Exception("reader is null"))
            }
        } catch (e: Exception) {
            handleConnectError(e)
        }
    }

    /**
     * The listener is removed before disconnecting, and handleDisconnected runs in finally so the
     * state is reported even when disconnecting throws.
     */
    private fun disconnectFromReader() {
        try {
            reader?.Events?.removeEventsListener(eventsListener)
            reader?.disconnect()
        } catch (e: Throwable) {
            e.printStackTrace()
            handleError(e)
        } finally {
            handleDisconnected()
        }
    }

    /**
     * Synchronized because it can be reached from the connect coroutine and from SDK reader
     * callbacks. Detaching before attaching keeps a single registration of this handler. With one
     * device that device is taken; with several, the one named readername is taken. With no match
     * or an empty list, reader keeps its previous value.
     */
    @Synchronized
    private fun initAvailableReader() {
        try {
            readers?.let {
                Readers.deattach(this)
                Readers.attach(this)
                if (readers!!.GetAvailableRFIDReaderList() != null) {
                    availableRFIDReaderList = readers!!.GetAvailableRFIDReaderList()
                    if (availableRFIDReaderList!!.size != 0) {
                        if (availableRFIDReaderList!!.size == 1) {
                            readerDevice = availableRFIDReaderList!![0]
                            reader = readerDevice!!.getRFIDReader()
                        } else {
                            for (device in availableRFIDReaderList!!) {
                                if (device.name == readername) {
                                    readerDevice = device
                                    reader = readerDevice!!.getRFIDReader()
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: InvalidUsageException) {
            e.printStackTrace()
        }
    }

    /**
     * Tag data is not attached to read events, so eventReadNotify fetches tags itself. Exceptions
     * are only printed, so a partly configured reader is still reported connected.
     */
    private fun configureReader() {
        if (reader!!.isConnected) {
            val triggerInfo = TriggerInfo()
            triggerInfo.StartTrigger.triggerType = START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE
            triggerInfo.StopTrigger.triggerType = STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_IMMEDIATE
            try {
                reader!!.Events.addEventsListener(eventsListener)
                reader!!.Events.setHandheldEvent(true)
                reader!!.Events.setTagReadEvent(true)
                reader!!.Events.setAttachTagDataWithReadEvent(false)
                reader!!.Config.setTriggerMode(ENUM_TRIGGER_MODE.RFID_MODE, triggerMode)
                reader!!.Config.setStartTrigger(triggerInfo.StartTrigger)
                reader!!.Config.setStopTrigger(triggerInfo.StopTrigger)
                // A capability list of 271 power levels gives index 270, the maximum, which
                // overrides any earlier setupAntennaPower value.
                antennaPower = reader!!.ReaderCapabilities.transmitPowerLevelValues.size - 1
                val config = reader!!.Config.Antennas.getAntennaRfConfig(1)
                config.setTransmitPowerIndex(antennaPower)
                config.setrfModeTableIndex(0)
                config.setTari(0)
                reader!!.Config.Antennas.setAntennaRfConfig(1, config)
                val control = reader!!.Config.Antennas.getSingulationControl(1)
                control.setSession(SESSION.SESSION_S0)
                control.Action.setInventoryState(INVENTORY_STATE.INVENTORY_STATE_A)
                control.Action.setSLFlag(SL_FLAG.SL_ALL)
                reader!!.Config.Antennas.setSingulationControl(1, control)
                reader!!.Actions.PreFilters.deleteAll()
            } catch (e: InvalidUsageException) {
                e.printStackTrace()
            } catch (e: OperationFailureException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Clearing readers makes the next connect go through createInstanceTask again.
     */
    private fun dispose() {
        try {
            reader = null
            Readers.deattach(this)
            readers?.Dispose()
            readers = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * handleStopInventory is reported even when the reader is gone; SEARCH mode stops tag
     * locating, any other mode stops inventory.
     */
    private fun stopInventory() {
        try {
            handleStopInventory()
            if (!isReaderConnected()) return
            if (scanMode == RfidScanner.ScanMode.SEARCH) {
                reader!!.Actions.TagLocationing.Stop()
            } else {
                reader!!.Actions.Inventory.stop()
            }
        } catch (e: InvalidUsageException) {
            e.printStackTrace()
        } catch (e: OperationFailureException) {
            e.printStackTrace()
        }
    }

    private fun isReaderConnected(): Boolean {
        return reader != null && reader!!.isConnected
    }

    /**
     * Runs the loop body once on the calling thread; after that it keeps itself going through
     * handler reposts.
     */
    private fun performInventory() {
        if (!isReaderConnected()) return
        handleStartInventory()
        try {
            scannerHandler.run()
        } catch (e: Exception) {
            e.printStackTrace()
            handleError(e)
        }
    }

    // Restarts the inventory every 100 ms while the trigger is held
    private val scannerHandler: Runnable = object : Runnable {
        // Stopping before perform starts each cycle afresh; once looper is false the body only
        // stops and does not repost.
        override fun run() {
            try {
                if (looper) {
                    reader?.Actions?.Inventory?.stop()
                    reader?.Actions?.Inventory?.perform()
                } else {
                    reader?.Actions?.Inventory?.stop()
                }
            } catch (e: InvalidUsageException) {
                e.printStackTrace()
            } catch (e: OperationFailureException) {
                e.printStackTrace()
            }
            // Reposts while the trigger is held, even after a failure. Trigger release ends the
            // loop.
            if (looper) handler.postDelayed(this, 100)
        }
    }

    private val eventsListener: RfidEventsListener = object : RfidEventsListener {
        override fun eventReadNotify(e: RfidReadEvents) {
            if (looper) {
                // Drains up to 100 buffered tags, and only while the trigger is held.
                val tags = reader!!.Actions.getReadTagsEx(100)
                for (i in 0 until tags.length) {
                    val rssi = tags.tags[i].peakRSSI.toString()
                    val tag = tags.tags[i].tagID
                    // The minus sign is dropped and a comma decimal becomes a dot. "-55" becomes
                    // "55", and getPercentLocation turns that into 39.
                    val percent = getPercentLocation(rssi.substring(1).replace(",", "."))
                    handleTicketScan(RfidTicket(epcId = tag, rssi = rssi, percentToTicket = percent))
                }
            }
        }

        override fun eventStatusNotify(rfidStatusEvents: RfidStatusEvents?) {
            val statusEventType = rfidStatusEvents?.StatusEventData?.statusEventType
            // Trigger events are ignored while the trigger belongs to barcode mode.
            if (statusEventType == STATUS_EVENT_TYPE.HANDHELD_TRIGGER_EVENT && triggerMode) {
                if (rfidStatusEvents?.StatusEventData?.HandheldTriggerEventData?.handheldEvent == HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED) {
                    looper = true
                    performInventory()
                }
                if (rfidStatusEvents?.StatusEventData?.HandheldTriggerEventData?.handheldEvent == HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED) {
                    // Clearing looper before removing callbacks means a run already in progress
                    // will not post itself again.
                    looper = false
                    handler.removeCallbacks(scannerHandler)
                    stopInventory()
                }
            }
        }
    }

    // Maps an RSSI between -71 and -30 dBm linearly onto 0..100 percent
    private fun getPercentLocation(rssi: String?): Int {
        // Negates the positive magnitude back to dBm: "55" gives -55, and (-55+71)/41*100 is about
        // 39.02, which rounds to 39. "20" gives 100, "80" gives 0, and null or non-numeric text
        // falls through the empty catch to 0.
        try {
            val rssiDbm = -rssi!!.toDouble()
            return if (rssiDbm > -30) 100 else if (rssiDbm < -71) 0 else {
                abs(min((rssiDbm - -71) / (-30 - -71) * 100, 100.0).roundToInt())
            }
        } catch (e: Exception) {
        }
        return 0
    }
}
