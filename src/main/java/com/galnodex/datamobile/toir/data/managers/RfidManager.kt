/*
 * Contract for holding one RFID scanner together with its vendor. A scanner is attached with with,
 * connected, switched between scan and search modes, and dropped with release. Power limits and
 * the current power are nullable, and reading or setting power declares exceptions from the vendor
 * SDKs.
 */
package com.galnodex.datamobile.toir.data.managers

import com.honeywell.rfidservice.rfid.RfidReaderException
import com.galnodex.component.device.terminal.rfid.RfidScanner
import com.galnodex.component.device.terminal.rfid.RfidScannerVendor
import com.zebra.rfid.api3.InvalidUsageException
import com.zebra.rfid.api3.OperationFailureException
import org.json.JSONException

interface RfidManager {
    val vendor: RfidScannerVendor?

    fun get(): RfidScanner

    val isInited: Boolean

    val isConnected: Boolean

    val maxAntennaPower: Int?

    val minAntennaPower: Int?

    val isCanChangePower: Boolean

    /**
     * Reading the current power may throw the Honeywell reader or JSON exceptions listed here, so
     * callers must catch them.
     */
    @get:Throws(RfidReaderException::class, JSONException::class)
    val antennaPower: Int?

    fun with(vendor: RfidScannerVendor, rfidDevice: RfidScanner)

    fun connect()

    fun disconnect()

    fun release()

    fun startScan()

    fun stopScan()

    /**
     * Checked exceptions from the Honeywell and Zebra SDKs and JSON parsing may reach the caller.
     */
    @Throws(
        RfidReaderException::class,
        InvalidUsageException::class,
        OperationFailureException::class,
        JSONException::class
    )
    fun setAntennaPower(power: Int)

    fun setScanMode()

    fun setSearchMode(epcId: String)
}
