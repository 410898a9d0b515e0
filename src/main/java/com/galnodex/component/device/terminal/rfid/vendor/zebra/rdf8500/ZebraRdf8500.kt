/*
 * Drives a handheld RFID reader through the ASCII SDK and passes its events to the base scanner
 * class. A CountDownTimer, started when the object is built, fires after 10 s and reconnects if
 * the base isConnected flag or the connection thread reports the link as down. connect() replaces
 * the ConnectRfidThread on the IO dispatcher, then starts it on Main. Callbacks arrive in the
 * three FromGenericRFIDReader methods: tag data becomes RfidTicket objects, proximity percents go
 * to tag search, battery events set a charging flag that blocks startScan, and trigger presses
 * start or stop a scan.
 */
package com.galnodex.component.device.terminal.rfid.vendor.zebra.rdf8500

import android.content.Context
import android.os.CountDownTimer

import com.motorolasolutions.ASCII_SDK.Command_Read
import com.motorolasolutions.ASCII_SDK.Command_abort
import com.motorolasolutions.ASCII_SDK.ENUM_MEMORY_BANK
import com.motorolasolutions.ASCII_SDK.ENUM_TRIGGER_ID
import com.motorolasolutions.ASCII_SDK.IMsg
import com.motorolasolutions.ASCII_SDK.MSG_TYPE
import com.motorolasolutions.ASCII_SDK.MetaData
import com.motorolasolutions.ASCII_SDK.NOTIFICATION_TYPE
import com.motorolasolutions.ASCII_SDK.Notification
import com.motorolasolutions.ASCII_SDK.Notification_BatteryEvent
import com.motorolasolutions.ASCII_SDK.Notification_TriggerEvent
import com.motorolasolutions.ASCII_SDK.Param_ReportConfig
import com.motorolasolutions.ASCII_SDK.RESPONSE_TYPE
import com.motorolasolutions.ASCII_SDK.ResponseMsg
import com.motorolasolutions.ASCII_SDK.Response_TagData
import com.motorolasolutions.ASCII_SDK.Response_TagProximityPercent
import com.galnodex.component.device.terminal.rfid.HardwareRfidScanner
import com.galnodex.component.device.terminal.rfid.RfidScannerListener
import com.galnodex.component.device.terminal.rfid.RfidTicket

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ZebraRdf8500(context: Context, listener: RfidScannerListener) : HardwareRfidScanner(context, listener) {
    /**
     * Assigned in init, so connect() and disconnect() can always use it.
     */
    private lateinit var mCheckConnectionTimer: CountDownTimer
    /**
     * Replaced on every connect() and set to null by disconnect(); startScan and stopScan do
     * nothing while it is null.
     */
    internal var mRfidConnection: ConnectRfidThread? = null
    /**
     * Changed only by battery notifications; while it is true, startScan ignores trigger presses
     * and direct calls.
     */
    private var isRFIDCharging = false
    /**
     * The coroutines from connect() run on the main thread, except for their
     * withContext(Dispatchers.IO) block.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    init {
        // Periodically checks the reader connection and reconnects when it is lost
        mCheckConnectionTimer = object : CountDownTimer(10000, 1000) {
            override fun onFinish() {
                try {
                    // Reconnects even when isConnected is true if the connection thread itself
                    // reports it is not connected.
                    // connect() or onFinish restarts the timer, so the check repeats every 10 s
                    // rather than once.
                    if (isConnected) {
                        if (!mRfidConnection!!.isConnected()) {
                            connect()
                        } else {
                            mCheckConnectionTimer.start()
                        }
                    } else {
                        connect()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Empty, because only the end of each 10 s countdown matters.
            override fun onTick(millisUntilFinished: Long) {

            }
        }
        // Starting the timer here means a check runs 10 s after construction, even if connect() is
        // never called.
        mCheckConnectionTimer.start()
    }

    override fun connect() {
        // disconnect() stops the connection check; connecting starts it again.
        mCheckConnectionTimer.cancel()
        mCheckConnectionTimer.start()
        coroutineScope.launch {
            // Runs on Main before any IO work, so listeners see the connecting state first.
            handleConnecting()

            withContext(Dispatchers.IO) {
                try {
                    // The old connection is closed before a new one is built, so two threads never
                    // hold the reader at once.
                    mRfidConnection?.closeConnection()
                    mRfidConnection = null

                    // The first lambda reports runtime errors, and ignores them during a scan. The
                    // second receives the connection state and stores it in isConnected. It calls
                    // handleConnected when connected, and also when not connected but error is
                    // null.
                    mRfidConnection = ConnectRfidThread(this@ZebraRdf8500, { e: Exception ->
                        if (!isScanning) {
                            e.printStackTrace()
                            handleConnectError(e)
                        }
                    })
                    { connected, error ->
                        isConnected = connected
                        if (!connected && error != null) {
                            handleConnectError(error)
                        } else {
                            handleConnected()
                        }
                    }

                    try {
                        // A failure here is reported, but mRfidConnection is not cleared, so
                        // start() below still runs.
                        mRfidConnection?.init()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        handleConnectError(e)
                    }
                } catch (exception: Throwable) {
                    exception.printStackTrace()
                    handleConnectError(exception)
                }
            }

            // Runs on Main after the IO block has finished, so the thread starts only once init
            // has been tried.
            mRfidConnection?.start()
        }
    }

    override fun disconnect() {
        // Stops the connection check, so the reader is not reconnected after the disconnect.
        mCheckConnectionTimer.cancel()
        // The scan is stopped first, so the abort command goes out while the connection still
        // exists.
        if (isScanning) {
            stopScan()
        }
        mRfidConnection?.closeConnection()
        mRfidConnection = null
    }

    override fun startScan() {

        // If any guard fails, the call returns without notifying listeners.
        if (mRfidConnection != null && !isScanning && !isRFIDCharging) {
            handleStartInventory()
            val command = Command_Read()

            command.setBank(ENUM_MEMORY_BANK.TID)
            command.ReportConfig = Param_ReportConfig()
            command.setLength(0.toShort())
            command.setOffset(0.toShort())
            // sendCommand returns a nullable result, and both null and false count as failure.
            if (mRfidConnection?.sendCommand(command) != true) {
                // The read command did not reach the reader, so the started scan is ended.
                handleStopInventory()
                return
            }
            // Set only after a successful send, so a failed send leaves the scanner able to start
            // again.
            isScanning = true
        }
    }

    override fun stopScan() {
        if (mRfidConnection == null) return
        handleStopInventory()
        // The abort is sent even when no scan is running, for example on a trigger release after
        // startScan was blocked.
        mRfidConnection?.sendCommand(Command_abort())
    }

    override fun setupAntennaPower(value: Int) {

    }

    /**
     * Response types other than tag data and proximity are ignored.
     */
    fun responseDataParsedFromGenericRFIDReader(responseMsg: ResponseMsg) {
        when (responseMsg.getResponseType()) {
            RESPONSE_TYPE.TAGDATA -> {
                val tagData = responseMsg as Response_TagData
                handleTicketScan(
                    RfidTicket(
                        epcId = tagData.EPCId,
                        firstSeenTime = tagData.Firstseentime,
                        lastSeenTime = tagData.Lastseentime,
                        pc = tagData.PC,
                        rssi = tagData.RSSI,
                        phase = tagData.Phase,
                        channelIndex = tagData.ChannelIndex,
                        tagSeenCount = tagData.TagSeenCount,
                        operationStatus = tagData.tagAcessOprations?.getOrNull(0)?.operationStatus,
                        operation = tagData.tagAcessOprations?.getOrNull(0)?.opration,
                    )
                )
            }

            RESPONSE_TYPE.TAGPROXIMITYPERCENT -> {
                val tagProximityData = responseMsg as Response_TagProximityPercent
                val percent: String = tagProximityData.Proximitypercent

                // The proximity string must be a plain integer. For example, "45" gives 45, and
                // any other text throws NumberFormatException.
                handleSearchTickedScanned(percent.toInt())
            }

            else -> {}
        }
    }

    fun responseMetaDataParsedFromGenericRFIDReader(metaData: MetaData?) {

    }

    fun notificationFromGenericRFIDReader(notification: Notification) {
        when (notification.getNotificationType()) {
            NOTIFICATION_TYPE.BATTERYEVENT -> {
                val batteryEvent = notification as Notification_BatteryEvent
                val value = batteryEvent.Level
                // The charging flag is updated before listeners are told about the new level.
                isRFIDCharging = batteryEvent.Charging
                handleBatteryStatusChanged(value)
            }
            NOTIFICATION_TYPE.POWEREVENT -> {
                // Power events are only printed.
                System.out.println(notification.toString())
            }

            NOTIFICATION_TYPE.TRIGGEREVENT -> {
                val triggerEvent = notification as Notification_TriggerEvent
                // Any trigger value other than TRIGGER_PRESS is handled as a release.
                if (triggerEvent.TriggerValue == ENUM_TRIGGER_ID.TRIGGER_PRESS) {
                    handleKeyPressed()
                    // handleKeyPressed is called even when startScan's guards then block the scan.
                    startScan()
                } else {
                    stopScan()
                }
            }
            else -> {}
        }
    }

    /**
     * Every message type currently falls into an empty branch.
     */
    fun configurationsFromReader(msg: IMsg) {
        when (msg.msgType) {
            MSG_TYPE.RESPONSE_MSG -> {}
            MSG_TYPE.METADATA -> {}
            MSG_TYPE.COMMAND -> {}
            else -> {}
        }
    }

    override val canLocateTag: Boolean = true
    override val canChangePower: Boolean = true
    /**
     * The power range and the current power are all fixed at 0.
     */
    override val maxAntennaPower: Int = 0
    override val minAntennaPower: Int = 0
    override val antennaPower: Int = 0
}
