/*
 * Chooses a BarcodeScanner implementation from a BarcodeScannerVendor value. Each branch builds
 * one vendor class from the same context, params and listener. Several enum values share a class,
 * and some makes have two classes that are told apart only by the enum value. The caller picks the
 * variant; nothing here probes the device.
 */
package com.galnodex.component.device.terminal.barcode

import android.content.Context
import android.os.RemoteException

import com.galnodex.component.device.terminal.barcode.vendor.Universal
import com.galnodex.component.device.terminal.barcode.vendor.atol.smartdroid.SmartDroid
import com.galnodex.component.device.terminal.barcode.vendor.atol.smartlite.SmartLite
import com.galnodex.component.device.terminal.barcode.vendor.atol.smartpro.SmartPro
import com.galnodex.component.device.terminal.barcode.vendor.atol.smarttouch.SmartTouch
import com.galnodex.component.device.terminal.barcode.vendor.bita.Bita
import com.galnodex.component.device.terminal.barcode.vendor.bluebird.Bluebird
import com.galnodex.component.device.terminal.barcode.vendor.caribe.Caribe
import com.galnodex.component.device.terminal.barcode.vendor.chainway.ChainwayBroadcast
import com.galnodex.component.device.terminal.barcode.vendor.chainway.ChainwaySdk
import com.galnodex.component.device.terminal.barcode.vendor.cilico.Cilico
import com.galnodex.component.device.terminal.barcode.vendor.cipher.Cipher
import com.galnodex.component.device.terminal.barcode.vendor.cruiser.Cruiser
import com.galnodex.component.device.terminal.barcode.vendor.csimobione.CsiMobyOne
import com.galnodex.component.device.terminal.barcode.vendor.datalogic.DataLogic
import com.galnodex.component.device.terminal.barcode.vendor.datalogic.DataLogicBroadcast
import com.galnodex.component.device.terminal.barcode.vendor.globalpos.GlobalPos
import com.galnodex.component.device.terminal.barcode.vendor.honeywell.Honeywell
import com.galnodex.component.device.terminal.barcode.vendor.idata.IDataE
import com.galnodex.component.device.terminal.barcode.vendor.idata.IDataV
import com.galnodex.component.device.terminal.barcode.vendor.kaicom.Kaicom
import com.galnodex.component.device.terminal.barcode.vendor.m3.M3
import com.galnodex.component.device.terminal.barcode.vendor.quariza.Quariza
import com.galnodex.component.device.terminal.barcode.vendor.mertech.Mertech
import com.galnodex.component.device.terminal.barcode.vendor.mertech.MertechMovfast
import com.galnodex.component.device.terminal.barcode.vendor.mertech.MertechS5
import com.galnodex.component.device.terminal.barcode.vendor.mindeo.Mindeo
import com.galnodex.component.device.terminal.barcode.vendor.mobilebase.MobileBase
import com.galnodex.component.device.terminal.barcode.vendor.motorola.Motorola
import com.galnodex.component.device.terminal.barcode.vendor.mptic.Mptic
import com.galnodex.component.device.terminal.barcode.vendor.newland.NewLandMT65_90_N7
import com.galnodex.component.device.terminal.barcode.vendor.newland.NewLandSymphone
import com.galnodex.component.device.terminal.barcode.vendor.pointmobile.PointMobile
import com.galnodex.component.device.terminal.barcode.vendor.proton.Proton
import com.galnodex.component.device.terminal.barcode.vendor.reckon.Reckon
import com.galnodex.component.device.terminal.barcode.vendor.space.Space
import com.galnodex.component.device.terminal.barcode.vendor.speeddata.SpeeData
import com.galnodex.component.device.terminal.barcode.vendor.sunmi.Sunmi
import com.galnodex.component.device.terminal.barcode.vendor.drametix.Drametix
import com.galnodex.component.device.terminal.barcode.vendor.urovo.Urovo
import com.galnodex.component.device.terminal.barcode.vendor.urovo.UrovoBroadcast
import com.galnodex.component.device.terminal.barcode.vendor.zebra.Zebra
import com.galnodex.component.device.terminal.barcode.vendor.zebra.ZebraMc36

@Throws(RemoteException::class)
fun getBarcodeScanner(
    vendor: BarcodeScannerVendor,
    context: Context,
    params: BarcodeScannerParams,
    listener: BarcodeScannerListener,
): BarcodeScanner = when (vendor) {
    // UNIVERSAL is an ordinary branch, not a fallback: the match is exhaustive, so no unlisted
    // value can reach this line.
    BarcodeScannerVendor.UNIVERSAL -> Universal(context, params, listener)
    BarcodeScannerVendor.HONEYWELL -> Honeywell(context, params, listener)
    BarcodeScannerVendor.RECKON -> Reckon(context, params, listener)
    BarcodeScannerVendor.CRUISER -> Cruiser(context, params, listener)
    BarcodeScannerVendor.MPTIC -> Mptic(context, params, listener)
    BarcodeScannerVendor.UROVO -> Urovo(context, params, listener)
    // Urovo has two classes. The choice between Urovo and UrovoBroadcast comes only from which
    // enum value the caller supplied.
    BarcodeScannerVendor.UROVO_BROADCAST -> UrovoBroadcast(context, params, listener)
    BarcodeScannerVendor.PROTON -> Proton(context, params, listener)
    BarcodeScannerVendor.MOTOROLA -> Motorola(context, params, listener)
    BarcodeScannerVendor.ZEBRA -> Zebra(context, params, listener)
    BarcodeScannerVendor.CIPHER -> Cipher(context, params, listener)
    BarcodeScannerVendor.IDATA_E -> IDataE(context, params, listener)
    BarcodeScannerVendor.IDATA_V -> IDataV(context, params, listener)
    // Two enum values share this branch, so both yield the same kind of SmartDroid object. Kotlin
    // allows the trailing comma before the arrow.
    BarcodeScannerVendor.ATOL_SMART_DROID,
    BarcodeScannerVendor.ATOL_SMART_DROID_SHORT,
        -> SmartDroid(context, params, listener)

    BarcodeScannerVendor.DATALOGIC -> DataLogic(context, params, listener)
    // As with Urovo, DataLogic has a separate broadcast class, selected only by enum value.
    BarcodeScannerVendor.DATALOGIC_BROADCAST -> DataLogicBroadcast(context, params, listener)
    BarcodeScannerVendor.SPEEDATA -> SpeeData(context, params, listener)
    BarcodeScannerVendor.MOBILEBASE -> MobileBase(context, params, listener)
    BarcodeScannerVendor.GLOBALPOS -> GlobalPos(context, params, listener)
    BarcodeScannerVendor.CARIBE -> Caribe(context, params, listener)
    BarcodeScannerVendor.CSI_MOBY_ONE -> CsiMobyOne(context, params, listener)
    // The two NewLand enum values map to two different classes, not to one shared one.
    BarcodeScannerVendor.NEWLAND_SYMPHONE_N2S_2D -> NewLandSymphone(context, params, listener)
    BarcodeScannerVendor.NEWLAND_MT65_M90_N7 -> NewLandMT65_90_N7(context, params, listener)
    BarcodeScannerVendor.DRAMETIX -> Drametix(context, params, listener)
    BarcodeScannerVendor.M3 -> M3(context, params, listener)
    BarcodeScannerVendor.CILICO -> Cilico(context, params, listener)
    // CHAINWAY_BROADCAST and CHAINWAY_SDK build distinct classes. Switching between them needs
    // only a different enum value.
    BarcodeScannerVendor.CHAINWAY_BROADCAST -> ChainwayBroadcast(context, params, listener)
    BarcodeScannerVendor.CHAINWAY_SDK -> ChainwaySdk(context, params, listener)
    BarcodeScannerVendor.BLUEBIRD -> Bluebird(context, params, listener)
    BarcodeScannerVendor.POINT_MOBILE -> PointMobile(context, params, listener)
    // This is the only branch that calls a factory, SmartPro.getInstance, instead of a
    // constructor. Whether a call returns a fresh object is decided inside SmartPro, so callers
    // should not assume a new instance here.
    BarcodeScannerVendor.ATOL_SMART_PRO -> SmartPro.getInstance(context, params, listener)
    BarcodeScannerVendor.ATOL_SMART_TOUCH -> SmartTouch(context, params, listener)
    // ZEBRA_MC36 gets its own class, separate from the one built for ZEBRA.
    BarcodeScannerVendor.ZEBRA_MC36 -> ZebraMc36(context, params, listener)
    // MERTECH_SUNMI goes to Sunmi, not to one of the Mertech classes. Only MERTECH_SEUIC,
    // MERTECH_S5 and MERTECH_MOVFAST reach those.
    BarcodeScannerVendor.SUNMI,
    BarcodeScannerVendor.MERTECH_SUNMI,
        -> Sunmi(context, params, listener)

    // The plain Mertech class serves MERTECH_SEUIC, although its name does not match the enum
    // value.
    BarcodeScannerVendor.MERTECH_SEUIC -> Mertech(context, params, listener)
    BarcodeScannerVendor.MERTECH_S5 -> MertechS5(context, params, listener)
    BarcodeScannerVendor.MERTECH_MOVFAST -> MertechMovfast(context, params, listener)
    BarcodeScannerVendor.KAICOM -> Kaicom(context, params, listener)
    BarcodeScannerVendor.ATOL_SMART_LITE_SLIM_PRIME -> SmartLite(context, params, listener)
    // This is the widest shared branch: MINDEO, G_SENSE and AMBER all construct Mindeo.
    BarcodeScannerVendor.MINDEO,
    BarcodeScannerVendor.G_SENSE,
    BarcodeScannerVendor.AMBER,
        -> Mindeo(context, params, listener)

    BarcodeScannerVendor.SPACE -> Space(context, params, listener)
    BarcodeScannerVendor.BITA -> Bita(context, params, listener)
    // A new vendor needs an enum value, an import above and a branch here.
    BarcodeScannerVendor.QUARIZA -> Quariza(context, params, listener)
}
