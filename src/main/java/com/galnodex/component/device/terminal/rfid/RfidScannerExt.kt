/*
 * Builds a new scanner for the given vendor and hands it the caller's context and listener. The
 * when has no else branch, so a new RfidScannerVendor entry will not compile until it gets a
 * branch here.
 */
package com.galnodex.component.device.terminal.rfid

import android.content.Context

import com.galnodex.component.device.terminal.rfid.vendor.chainway.Chainway
import com.galnodex.component.device.terminal.rfid.vendor.chainway.ChainwayR6
import com.galnodex.component.device.terminal.rfid.vendor.cipher.Cipher1862
import com.galnodex.component.device.terminal.rfid.vendor.honeywellih25.HoneywellIh25
import com.galnodex.component.device.terminal.rfid.vendor.idata.IData
import com.galnodex.component.device.terminal.rfid.vendor.newland.Newland
import com.galnodex.component.device.terminal.rfid.vendor.senter.SenterD2
import com.galnodex.component.device.terminal.rfid.vendor.tsl.Tsl2128
import com.galnodex.component.device.terminal.rfid.vendor.urovodt50p.UrovoDt50p
import com.galnodex.component.device.terminal.rfid.vendor.zebra.api3.ZebraApi3

/**
 * Создание экземпляра Rfid сканер устройства по производителю.
 */
fun getRfidScanner(
    vendor: RfidScannerVendor,
    context: Context,
    listener: RfidScannerListener,
    rfidDeviceId: String? = null
): RfidScanner =
    when (vendor) {
        RfidScannerVendor.CIPHER_1862 -> Cipher1862(context, listener)
        RfidScannerVendor.SENTER_D2 -> SenterD2(context, listener)
        RfidScannerVendor.CHAINWAY -> Chainway(context, listener)
        // This branch and the Honeywell one are the only ones that use rfidDeviceId; here a null
        // id is passed on unchanged.
        RfidScannerVendor.CHAINWAY_R6 -> ChainwayR6(context, listener, rfidDeviceId)
        // Both Zebra models share one implementation class, so they differ only by id and display
        // name.
        RfidScannerVendor.ZEBRA_RFD40, RfidScannerVendor.ZEBRA_RFD2000 -> ZebraApi3(
            context,
            listener
        )
        RfidScannerVendor.TSL_2128 -> Tsl2128(context, listener)
        // A null rfidDeviceId is replaced with an empty string before it reaches this constructor.
        RfidScannerVendor.HONEYWELL_IH25 -> HoneywellIh25(context, listener, rfidDeviceId ?: "")
        RfidScannerVendor.UROVO_DT50P -> UrovoDt50p(context, listener)
        RfidScannerVendor.NEWLAND -> Newland(context, listener)
        RfidScannerVendor.IDATA -> IData(context, listener)
    }
