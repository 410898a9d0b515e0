/*
 * Keeps the attached RfidScanner and its vendor in mutable fields and forwards each call to the
 * scanner. When nothing is attached, get throws, status properties return false or null, and
 * commands do nothing.
 */
package com.galnodex.datamobile.toir.data.managers

import com.honeywell.rfidservice.rfid.RfidReaderException
import com.galnodex.component.device.terminal.rfid.RfidScanner
import com.galnodex.component.device.terminal.rfid.RfidScannerVendor
import com.zebra.rfid.api3.InvalidUsageException
import com.zebra.rfid.api3.OperationFailureException
import org.json.JSONException

class RfidManagerImpl() : RfidManager {
    private var rfid: RfidScanner? = null

    override var vendor: RfidScannerVendor? = null

    /**
     * Throws a plain Exception instead of returning null; check isInited first to avoid it.
     */
    override fun get(): RfidScanner {
        return rfid
            ?: throw Exception("RFID не инициализирован")
    }

    override val isInited: Boolean
        get() = rfid != null

    override val isConnected: Boolean
        get() = rfid?.isConnected ?: false

    override val maxAntennaPower: Int?
        get() = rfid?.maxAntennaPower

    override val minAntennaPower: Int?
        get() = rfid?.minAntennaPower

    override val antennaPower: Int?
        @Throws(RfidReaderException::class, JSONException::class)
        get() = rfid?.antennaPower

    override val isCanChangePower: Boolean
        get() = rfid?.canChangePower ?: false

    /**
     * A previously attached scanner is replaced without being disconnected.
     */
    override fun with(vendor: RfidScannerVendor, rfidDevice: RfidScanner) {
        this.vendor = vendor
        this.rfid = rfidDevice
    }

    override fun connect() {
        rfid?.connect()
    }

    override fun disconnect() {
        rfid?.disconnect()
    }

    override fun release() {
        // Only drops the references and does not call disconnect on the scanner, so disconnect
        // must come before release.
        rfid = null
        vendor = null
    }

    override fun startScan() {
        rfid?.startScan()
    }

    override fun stopScan() {
        rfid?.stopScan()
    }

    @Throws(
        RfidReaderException::class,
        InvalidUsageException::class,
        OperationFailureException::class,
        JSONException::class
    )
    /**
     * With no scanner attached, the request is ignored and no exception is raised.
     */
    override fun setAntennaPower(power: Int) {
        rfid?.setupAntennaPower(power)
    }

    override fun setScanMode() {
        rfid?.setScanMode()
    }

    override fun setSearchMode(epcId: String) {
        rfid?.setSearchMode(epcId)
    }
}
