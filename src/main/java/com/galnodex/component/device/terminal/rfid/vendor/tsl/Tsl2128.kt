/*
 * Adapts a TSL ASCII-protocol RFID reader to HardwareRfidScanner. The constructor runs initRfid,
 * which sets up the shared AsciiCommander and ReaderManager, builds the inventory, barcode and
 * switch responders, and loads the stored antenna power. Connection is driven by three things: the
 * reader name saved in Tsl2128Constants, reader-list observers that prefer USB readers, and a
 * local broadcast on commander state changes. That broadcast resets the device, reapplies power
 * and settings, and reports connected, connecting or error to the base class. Each transponder the
 * inventory responder receives becomes an RfidTicket carrying an RSSI-derived percent, while
 * switch state changes start and stop scans.
 */
package com.galnodex.component.device.terminal.rfid.vendor.tsl

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.galnodex.component.device.terminal.rfid.HardwareRfidScanner
import com.galnodex.component.device.terminal.rfid.RfidScannerListener
import com.galnodex.component.device.terminal.rfid.RfidTicket
import com.uk.tsl.rfid.asciiprotocol.AsciiCommander
import com.uk.tsl.rfid.asciiprotocol.commands.BarcodeCommand
import com.uk.tsl.rfid.asciiprotocol.commands.FactoryDefaultsCommand
import com.uk.tsl.rfid.asciiprotocol.commands.InventoryCommand
import com.uk.tsl.rfid.asciiprotocol.commands.SwitchActionCommand
import com.uk.tsl.rfid.asciiprotocol.device.ConnectionState
import com.uk.tsl.rfid.asciiprotocol.device.Reader
import com.uk.tsl.rfid.asciiprotocol.device.ReaderManager
import com.uk.tsl.rfid.asciiprotocol.device.TransportType
import com.uk.tsl.rfid.asciiprotocol.enumerations.QuerySession
import com.uk.tsl.rfid.asciiprotocol.enumerations.SwitchAction
import com.uk.tsl.rfid.asciiprotocol.enumerations.SwitchState
import com.uk.tsl.rfid.asciiprotocol.enumerations.TriState
import com.uk.tsl.rfid.asciiprotocol.responders.ICommandResponseLifecycleDelegate
import com.uk.tsl.rfid.asciiprotocol.responders.LoggerResponder
import com.uk.tsl.rfid.asciiprotocol.responders.SwitchResponder
import com.uk.tsl.utils.Observable

import kotlin.math.roundToInt

/**
 * TSL rfid-component 2128
 */
class Tsl2128(
    context: Context,
    listener: RfidScannerListener
) : HardwareRfidScanner(context, listener) {

    override val canLocateTag: Boolean = true
    override val canChangePower: Boolean = true

    /**
     * Both limits are filled from the commander's device properties in initPowerInfo and stay 0
     * until then.
     */
    override var minAntennaPower: Int = 0
    override var maxAntennaPower: Int = 0
    /**
     * Guards setEnabled so the responders are added to or removed from the commander once per
     * actual state change, not on every call.
     */
    private var isEnabled: Boolean = false
    private var reader: Reader? = null

    private var commander: AsciiCommander? = null
    /**
     * barcodeResponder and inventoryResponder are registered on the commander to capture reader
     * output, whereas inventoryCommand is the settings object that updateConfiguration sends to
     * the reader.
     */
    private var barcodeResponder: BarcodeCommand? = null
    private var inventoryResponder: InventoryCommand? = null
    private var inventoryCommand: InventoryCommand? = null
    private var switchActionCommand: SwitchActionCommand? = null
    private var switchResponder: SwitchResponder? = null

    /**
     * Reports the power held in the local inventory command, which reaches the device only when
     * updateConfiguration runs while connected.
     */
    override val antennaPower: Int
        get() = inventoryCommand!!.outputPower

    /**
     * handleConnecting is reported first; afterwards either handleConnected is called here or a
     * later commander broadcast reports the outcome.
     */
    override fun connect() {
        handleConnecting()

        try {
            val appContext = context.applicationContext
            // initRfid already registered this receiver, so it is unregistered before registering
            // again, keeping a single registration across repeated connect calls.
            LocalBroadcastManager.getInstance(appContext)
                .unregisterReceiver(commanderMessageReceiver)
            LocalBroadcastManager.getInstance(appContext)
                .registerReceiver(
                    commanderMessageReceiver,
                    IntentFilter("TSLAsciiCommanderStateChangedNotification")
                )
            tryConnectToReaderOnInit(appContext)

            // Restores the reader-list observers that disconnect removes.
            ReaderManager.sharedInstance().readerList.readerAddedEvent()
                .addObserver(addedObserver)
            ReaderManager.sharedInstance().readerList.readerUpdatedEvent()
                .addObserver(updatedObserver)
            ReaderManager.sharedInstance().readerList.readerRemovedEvent()
                .addObserver(removedObserver)

            setEnabled(true)
            // When the commander is already connected, connected is reported directly instead of
            // being left to a state broadcast.
            if (AsciiCommander.sharedInstance().isConnected) handleConnected()

        } catch (e: Throwable) {
            e.printStackTrace()
            // Any failure during setup is reported through handleConnectError rather than thrown
            // to the caller.
            handleConnectError(e)
        }
    }

    override fun disconnect() {
        try {
            // Observers are removed first so that a reader-added event during teardown cannot
            // trigger autoSelectReader and reconnect.
            ReaderManager.sharedInstance().readerList.readerAddedEvent()
                .removeObserver(addedObserver)
            ReaderManager.sharedInstance().readerList.readerUpdatedEvent()
                .removeObserver(updatedObserver)
            ReaderManager.sharedInstance().readerList.readerRemovedEvent()
                .removeObserver(removedObserver)

            reader?.let {
                it.disconnect()
                reader = null
                // Passing the now-null reader detaches the commander from the disconnected device.
                AsciiCommander.sharedInstance().setReader(reader)
            }

            LocalBroadcastManager.getInstance(context.applicationContext)
                .unregisterReceiver(commanderMessageReceiver)
            setEnabled(false)

        } finally {
            // Runs even if teardown throws, so the base class always learns of the disconnect.
            handleDisconnected()
        }
    }

    /**
     * The value is sent to the device only if the commander is connected, but it is always
     * persisted, so initRfid and the state receiver reapply it later.
     */
    override fun setupAntennaPower(value: Int) {
        inventoryCommand?.outputPower = value
        updateConfiguration()
        Tsl2128Constants.setCurrentAntenaPower(value, context.applicationContext)
    }

    override fun startScan() {
        handleStartInventory()
    }

    override fun stopScan() {
        handleStopInventory()
    }

    /**
     * Order matters here: the commander must exist before setEnabled adds responders to it, and
     * initPowerInfo must read the carrier range before maxAntennaPower serves as the default
     * stored power.
     */
    private fun initRfid() {
        AsciiCommander.createSharedInstance(context.applicationContext)
        val commander = AsciiCommander.sharedInstance()
        commander.clearResponders()
        commander.addResponder(LoggerResponder())
        commander.addSynchronousResponder()

        ReaderManager.create(context.applicationContext)
        ReaderManager.sharedInstance().readerList.readerAddedEvent()
            .addObserver(addedObserver)
        ReaderManager.sharedInstance().readerList.readerUpdatedEvent()
            .addObserver(updatedObserver)
        ReaderManager.sharedInstance().readerList.readerRemovedEvent()
            .addObserver(removedObserver)
        ReaderManager.sharedInstance().updateList()

        LocalBroadcastManager.getInstance(context.applicationContext)
            .registerReceiver(
                commanderMessageReceiver,
                IntentFilter("TSLAsciiCommanderStateChangedNotification")
            )

        initInventory()
        initBarcodeResponder()
        initSwitchResponder()

        this.commander = AsciiCommander.sharedInstance()
        setEnabled(true)

        inventoryCommand?.querySession = QuerySession.SESSION_0

        initPowerInfo()
        // Uses the saved power, or the device maximum when none has been saved yet.
        inventoryCommand?.outputPower = Tsl2128Constants.getCurrentAntenaPower(
            context.applicationContext,
            maxAntennaPower
        )

        updateConfiguration()
        tryConnectToReaderOnInit(context.applicationContext)
    }

    /**
     * inventoryCommand asks the reader to reset its parameters and include RSSI, checksum, PC and
     * date/time in each inventory.
     */
    private fun initInventory() {
        inventoryCommand = InventoryCommand()
        inventoryCommand?.resetParameters = TriState.YES
        inventoryCommand?.includeTransponderRssi = TriState.YES
        inventoryCommand?.includeChecksum = TriState.YES
        inventoryCommand?.includePC = TriState.YES
        inventoryCommand?.includeDateTime = TriState.YES

        inventoryResponder = InventoryCommand()
        inventoryResponder?.captureNonLibraryResponses = true
        // Runs for each transponder reported. For example, an RSSI of -44 gives a percent of 50
        // via convertToPercentFromRssi.
        inventoryResponder?.setTransponderReceivedDelegate { transponder, _ ->
            val epc = transponder.epc
            val rssi = transponder.rssi.toString()
            val antennaPower = convertToPercentFromRssi(transponder.rssi)

            val ticket = RfidTicket(
                epcId = epc,
                rssi = rssi,
                percentToTicket = antennaPower
            )
            handleTicketScan(ticket)
        }

        // updateConfiguration sets takeNoAction to YES while sending settings, and this delegate
        // sets it back to NO once a response ends.
        inventoryResponder?.setResponseLifecycleDelegate(object : ICommandResponseLifecycleDelegate {
            override fun responseBegan() {}
            override fun responseEnded() {
                inventoryCommand?.takeNoAction = TriState.NO
            }
        })
    }

    private fun initBarcodeResponder() {
        barcodeResponder = BarcodeCommand()
        barcodeResponder?.captureNonLibraryResponses = true
        barcodeResponder?.useEscapeCharacter = TriState.YES
        // Barcode responses are captured so they reach this responder, and their data is
        // discarded.
        barcodeResponder?.setBarcodeReceivedDelegate { _ -> }
    }

    private fun initSwitchResponder() {
        try {
            switchResponder = SwitchResponder()
            // Any switch state other than OFF starts a scan, and OFF stops it.
            switchResponder?.setSwitchStateReceivedDelegate { switchState ->
                if (switchState != SwitchState.OFF) startScan() else stopScan()
            }

            // Asynchronous reporting lets switchResponder receive state changes. A single press
            // runs an inventory on the device and a double press does nothing.
            switchActionCommand = SwitchActionCommand.synchronousCommand()
            switchActionCommand?.setAsynchronousReportingEnabled(TriState.YES)
            switchActionCommand?.singlePressAction = SwitchAction.INVENTORY
            switchActionCommand?.doublePressAction = SwitchAction.OFF

        } catch (e: Exception) {
            // Failures are only printed, which can leave switchActionCommand null.
            e.printStackTrace()
        }
    }

    private fun initPowerInfo() {
        val deviceProperties = AsciiCommander.sharedInstance().deviceProperties
        this.minAntennaPower = deviceProperties.minimumCarrierPower
        this.maxAntennaPower = deviceProperties.maximumCarrierPower
    }

    private fun setEnabled(state: Boolean) {
        // Repeated calls with the same state change nothing.
        if (isEnabled != state) {
            isEnabled = state

            if (isEnabled) {
                commander?.addResponder(inventoryResponder)
                commander?.addResponder(barcodeResponder)
                commander?.addResponder(switchResponder)
            } else {
                commander?.removeResponder(inventoryResponder)
                commander?.removeResponder(barcodeResponder)
                commander?.removeResponder(switchResponder)
            }
        }
    }

    /**
     * Does nothing unless the commander is connected. It sends the inventory settings with
     * takeNoAction set to YES, then the switch action settings.
     */
    private fun updateConfiguration() {
        if (commander != null && commander!!.isConnected) {
            inventoryCommand!!.takeNoAction = TriState.YES
            commander!!.executeCommand(inventoryCommand)
            commander!!.executeCommand(switchActionCommand)
        }
    }

    /**
     * Restores factory defaults. This is why the state receiver reapplies power and settings right
     * after calling it.
     */
    private fun resetDevice() {
        if (commander != null && commander!!.isConnected) {
            val command = FactoryDefaultsCommand()
            command.resetParameters = TriState.YES
            commander!!.executeCommand(command)
        }
    }

    private fun tryConnectToReaderOnInit(appContext: Context) {
        var selectedreaderName = Tsl2128Constants.getDeviceNameFromPreff(appContext) ?: ""

        // The saved reader is already selected, so it is not reconnected.
        if (reader != null && reader!!.displayName == selectedreaderName) return

        // If no listed reader has the saved name, nothing happens and the reader-list observers
        // handle selection.
        getReaderByName(selectedreaderName)?.let { reader ->
            reconnectToReader(reader)
        }
    }

    private fun getAvailibleReaders(): List<Reader> {
        val readers =
            ReaderManager.sharedInstance()?.readerList?.list()?.toList() ?: emptyList()
        return readers
    }

    /**
     * If several readers share the name, the last one in the list wins.
     */
    private fun getReaderByName(name: String): Reader? {
        var selectedReader: Reader? = null
        getAvailibleReaders().forEach { reader ->
            if (reader.displayName == name) {
                selectedReader = reader
            }
        }
        return selectedReader
    }

    private fun reconnectToReader(reader: Reader) {
        // The previous reader is disconnected before the commander is pointed at the new one.
        this.reader?.disconnect()
        this.reader = reader
        AsciiCommander.sharedInstance().setReader(this.reader)
        this.reader!!.connect()
    }

    /**
     * Prefers the first reader with a USB transport. It adopts that reader when none is selected,
     * and replaces the current one only if the current reader's active transport is not USB. With
     * attemptReconnect, a reader with no active transport or a disconnected one is connected
     * again, on its last transport type when multiple transports are not allowed.
     */
    private fun autoSelectReader(attemptReconnect: Boolean) {
        val readersList = ReaderManager.sharedInstance().readerList.list()

        val newReader = readersList.firstOrNull {
            it.hasTransportOfType(TransportType.USB)
        }

        if (this.reader == null) {
            if (newReader != null) {
                this.reader = newReader
                AsciiCommander.sharedInstance().setReader(this.reader)
            }
        } else {
            val activeTransport = reader!!.activeTransport
            if (activeTransport != null && activeTransport.type() != TransportType.USB) {
                if (newReader != null) {
                    this.reader!!.disconnect()
                    this.reader = newReader
                    AsciiCommander.sharedInstance().setReader(this.reader)
                }
            }
        }

        this.reader?.let { reader ->
            val transport = reader.activeTransport
            if (transport == null || transport.connectionStatus().value() == ConnectionState.DISCONNECTED) {
                if (attemptReconnect) {
                    if (!reader.allowMultipleTransports() && reader.lastTransportType != null) {
                        reader.connect(reader.lastTransportType)
                    } else {
                        reader.connect()
                    }
                }
            }
        }
    }

    private val commanderMessageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // On each commander state change while connected, the device is reset to defaults, and
            // then the stored power, defaulting to maxAntennaPower, and the switch settings are
            // sent again.
            if (AsciiCommander.sharedInstance().isConnected) {
                resetDevice()

                inventoryCommand?.let {
                    it.outputPower = Tsl2128Constants.getCurrentAntenaPower(
                        context!!.applicationContext,
                        maxAntennaPower
                    )
                }

                updateConfiguration()
            }

            // Maps the commander state to the base-class callbacks, and any state other than
            // connected or connecting is reported as an error.
            when (AsciiCommander.sharedInstance().connectionState) {
                ConnectionState.CONNECTED -> handleConnected()
                ConnectionState.CONNECTING -> handleConnecting()
                else -> handleConnectError(Exception("Connect error"))
            }
        }
    }

    /**
     * A newly listed reader triggers autoSelectReader with reconnection, while reader updates are
     * ignored.
     */
    private val addedObserver = Observable.Observer<Reader> { _, _ ->
        autoSelectReader(true)
    }

    private val updatedObserver = Observable.Observer<Reader> { _, _ -> }

    /**
     * The local reader and the commander's reader are cleared when the active reader is removed
     * or when the event carries no reader.
     */
    private val removedObserver = Observable.Observer<Reader> { _, removedReader ->
        if (removedReader == null || removedReader == reader) {
            // The local reader and the commander's reader are cleared together, so neither keeps
            // pointing at a removed device.
            reader = null
            AsciiCommander.sharedInstance().setReader(reader);
        }
    }

    // Runs after the receiver and observers above are created, since initRfid registers them
    init {
        // Registration of these observers and the receiver happens here, during construction.
        initRfid()
    }

    /**
     * Maps RSSI linearly from -67 to -21 onto 0 to 100 and clamps values outside that range. For
     * example, -67 gives 0 and -21 gives (46/0.46) = 100. A null RSSI gives 0.
     */
    private fun convertToPercentFromRssi(rssi: Int?): Int {
        // min power -67
        rssi?.let { db ->
            val result = ((db + 67) / 0.46).roundToInt()
            return if (result < 0) 0 else if (result > 100) 100 else result
        }
        return 0
    }
}
