/*
 * Builds a device identifier from the device model by choosing a vendor-specific reader and a
 * vendor serial prefix. A caller passes a DeviceType, or the single-argument overload asks
 * DeviceTypeIdentifier for one. Two model checks run first and take precedence over the Android
 * version. After that, Android 10 (Q) and later goes to getQSn, which builds a HardwareDeviceId
 * and calls getQ. Older versions go to getUsualSn, which calls getUsual on a smaller set of
 * readers. Any exception from these paths is printed and rethrown wrapped in
 * GenerateDeviceIdException. A null result is returned unchanged.
 */
package com.galnodex.component.device.identify.id

import android.Manifest.permission.READ_PHONE_STATE
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Build
import androidx.core.app.ActivityCompat
import com.galnodex.component.device.identify.id.vendor.DefaultDeviceId
import com.galnodex.component.device.identify.id.vendor.amber.AmberDeviceId
import com.galnodex.component.device.identify.id.vendor.atol.AtolDeviceId
import com.galnodex.component.device.identify.id.vendor.bita.BitaDeviceId
import com.galnodex.component.device.identify.id.vendor.bluebird.BluebirdDeviceId
import com.galnodex.component.device.identify.id.vendor.chainway.ChainwayDeviceId
import com.galnodex.component.device.identify.id.vendor.cilico.CilicoDeviceId
import com.galnodex.component.device.identify.id.vendor.cipher.EltaLiaDeviceId
import com.galnodex.component.device.identify.id.vendor.csi.CsiDeviceId
import com.galnodex.component.device.identify.id.vendor.datalogic.DataLogicDeviceId
import com.galnodex.component.device.identify.id.vendor.honeywell.HoneywellDeviceId
import com.galnodex.component.device.identify.id.vendor.idata.IDataDeviceId
import com.galnodex.component.device.identify.id.vendor.kaicom.KaicomDeviceId
import com.galnodex.component.device.identify.id.vendor.m3.M3DeviceId
import com.galnodex.component.device.identify.id.vendor.quariza.QuarizaDeviceId
import com.galnodex.component.device.identify.id.vendor.mertech.MertechDeviceId
import com.galnodex.component.device.identify.id.vendor.mindeo.MindeoDeviceId
import com.galnodex.component.device.identify.id.vendor.mobilebase.MobileBaseDeviceId
import com.galnodex.component.device.identify.id.vendor.newland.NewlandDeviceId
import com.galnodex.component.device.identify.id.vendor.pointmobile.PointMobileDeviceId
import com.galnodex.component.device.identify.id.vendor.proton.ProtonDeviceId
import com.galnodex.component.device.identify.id.vendor.space.SpaceDeviceId
import com.galnodex.component.device.identify.id.vendor.sunmi.SunmiDeviceId
import com.galnodex.component.device.identify.id.vendor.drametix.DrametixDeviceId
import com.galnodex.component.device.identify.id.vendor.urovo.UrovoDeviceId
import com.galnodex.component.device.identify.id.vendor.zebra.ZebraDeviceId
import com.galnodex.component.device.identify.type.DeviceType
import com.galnodex.component.device.identify.type.DeviceType.Amber
import com.galnodex.component.device.identify.type.DeviceType.Atol
import com.galnodex.component.device.identify.type.DeviceType.Bita
import com.galnodex.component.device.identify.type.DeviceType.Bluebird
import com.galnodex.component.device.identify.type.DeviceType.Chainway
import com.galnodex.component.device.identify.type.DeviceType.Cilico
import com.galnodex.component.device.identify.type.DeviceType.EltaLia
import com.galnodex.component.device.identify.type.DeviceType.Csi
import com.galnodex.component.device.identify.type.DeviceType.DataLogic
import com.galnodex.component.device.identify.type.DeviceType.GSense
import com.galnodex.component.device.identify.type.DeviceType.Honeywell
import com.galnodex.component.device.identify.type.DeviceType.IData
import com.galnodex.component.device.identify.type.DeviceType.Kaicom
import com.galnodex.component.device.identify.type.DeviceType.M3
import com.galnodex.component.device.identify.type.DeviceType.Quariza
import com.galnodex.component.device.identify.type.DeviceType.Mertech
import com.galnodex.component.device.identify.type.DeviceType.Mindeo
import com.galnodex.component.device.identify.type.DeviceType.MobileBase
import com.galnodex.component.device.identify.type.DeviceType.Newland
import com.galnodex.component.device.identify.type.DeviceType.PointMobile
import com.galnodex.component.device.identify.type.DeviceType.Proton
import com.galnodex.component.device.identify.type.DeviceType.Space
import com.galnodex.component.device.identify.type.DeviceType.Sunmi
import com.galnodex.component.device.identify.type.DeviceType.Drametix
import com.galnodex.component.device.identify.type.DeviceType.Urovo
import com.galnodex.component.device.identify.type.DeviceType.Zebra
import com.galnodex.component.device.identify.type.DeviceTypeIdentifier
import com.galnodex.component.device.terminal.barcode.BarcodeScannerVendor

/**
 * context is handed to readers that need it. deviceTypeIdentifier is used only by the
 * single-argument getDeviceId.
 */
class DeviceIdIdentifier(
    private val context: Context,
    private val deviceTypeIdentifier: DeviceTypeIdentifier,
) {

    /**
     * Prefixes handed to the readers. Not every one stays with its own vendor: Sunmi models reuse
     * the Mertech prefix, and the Mindeo reader is built with the G-Sense prefix for GSense
     * devices.
     */
    companion object {

        private const val SN_PREFIX_HONEYWELL = "Q01"

        private const val SN_PREFIX_NEWLAND = "Q02"

        private const val SN_PREFIX_IDATA = "Q03"

        private const val SN_PREFIX_DATA_LOGIC = "Q04"

        private const val SN_PREFIX_UROVO = "Q05"

        private const val SN_PREFIX_MERTECH = "Q06"

        private const val SN_PREFIX_ZEBRA = "Q07"

        private const val SN_PREFIX_POINT_MOBILE = "Q08"

        private const val SN_PREFIX_CIPHER_LAB = "Q09"

        private const val SN_PREFIX_MINDEO = "Q10"

        private const val SN_PREFIX_M3MOBILE = "Q11"

        private const val SN_PREFIX_DRAMETIX = "Q12"

        private const val SN_PREFIX_CHAINWAY = "Q13"

        private const val SN_PREFIX_PROTON = "Q14"

        private const val SN_PREFIX_CSI = "Q15"

        private const val SN_PREFIX_MOBILE_BASE = "Q16"

        private const val SN_PREFIX_G_SENSE = "Q17"

        private const val SN_PREFIX_BITA = "Q18"

        private const val SN_PREFIX_ATOL = "Q19"

        private const val SN_PREFIX_AMBER = "Q20"

        private const val SN_PREFIX_BLUEBIRD = "Q21"

        private const val SN_PREFIX_QUARIZA = "Q22"

        private const val SN_PREFIX_SPACE = "Q23"

        private const val SN_PREFIX_CILICO = "Q24"

        /**
         * Fallback prefix for any type that reaches the else branch of getQSn, where
         * DefaultDeviceId gets no scanner vendor.
         */
        private const val SN_PREFIX_AQ = "AQ" // Unknown
    }


    /**
     * The device type is looked up again on every call, because nothing here caches it.
     */
    suspend fun getDeviceId(selectedBarcodeScannerVendor: BarcodeScannerVendor): DeviceId? {
        return getDeviceId(deviceTypeIdentifier.getDeviceType(), selectedBarcodeScannerVendor)
    }

    suspend fun getDeviceId(
        deviceType: DeviceType, selectedBarcodeScannerVendor: BarcodeScannerVendor,
    ): DeviceId? {
        return try {
            // The branches are tried in order. The two model checks come before the SDK check, so
            // these models use their own reader on every Android version. For example, a
            // Mertech.Seuic on Android 12 goes to MertechDeviceId.get(), not to getQSn.
            when {
                deviceType is Atol.SmartPro.BeforeApiR -> {
                    // A null prefix is passed here. In getQSn only the T71I and I2 models receive
                    // the Atol prefix.
                    AtolDeviceId(deviceType, null).get()
                }

                deviceType is Mertech.Seuic -> {
                    // This branch passes the Mertech.Seuic object itself and calls get(), not getQ
                    // or getUsual.
                    MertechDeviceId(context, Mertech.Seuic, SN_PREFIX_MERTECH).get()
                }

                // API 29 and above goes to getQSn. For example, a Honeywell device on Android 9
                // has no branch in getUsualSn, so it falls through to DefaultDeviceId.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> getQSn(deviceType)

                else -> getUsualSn(deviceType, selectedBarcodeScannerVendor)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Callers only ever see GenerateDeviceIdException from this method, not the original
            // exception.
            throw GenerateDeviceIdException(e)
        }
    }

    /**
     * This is the pre-Q path. Only five types get their own reader here, and everything else goes
     * to DefaultDeviceId with the scanner vendor the caller selected. Prefixes are given to the
     * Urovo and Newland readers only.
     */
    private suspend fun getUsualSn(
        deviceType: DeviceType, selectedBarcodeScannerVendor: BarcodeScannerVendor,
    ) = when {
        // Drametix gets a null prefix on this path, and every Drametix model matches here. On the
        // Q path only four models do.
        deviceType is Drametix -> DrametixDeviceId(context, null).getUsual()

        deviceType is Kaicom -> KaicomDeviceId().getUsual()

        deviceType is Urovo -> UrovoDeviceId(context, SN_PREFIX_UROVO).getUsual()

        deviceType is Newland -> NewlandDeviceId(SN_PREFIX_NEWLAND).getUsual()

        // Only the MC93 model uses the Zebra reader, and only once READ_PHONE_STATE is granted.
        // Without the permission, or for other Zebra models, the type drops to DefaultDeviceId.
        deviceType is Zebra.MC93 && isZebraPermissionGranted() -> {
            ZebraDeviceId(context, deviceType).getUsual()
        }

        else -> {
            DefaultDeviceId(context, deviceType, selectedBarcodeScannerVendor).getUsual()
        }
    }

    /**
     * Exactly one HardwareDeviceId is created, from the first when branch that matches, and getQ
     * on that instance produces the result. Unmatched types get DefaultDeviceId with a null vendor
     * and the AQ prefix.
     */
    private suspend fun getQSn(deviceType: DeviceType): DeviceId? {
        val instance: HardwareDeviceId = when {
            deviceType is Honeywell -> HoneywellDeviceId(context, SN_PREFIX_HONEYWELL)

            deviceType is Newland -> NewlandDeviceId(SN_PREFIX_NEWLAND)

            deviceType is Atol -> {
                // The Atol prefix is kept only for T71I and I2. For example, T71I is passed with
                // prefix Q19, while any other Atol type has takeIf return null and so gets no
                // prefix.
                AtolDeviceId(
                    deviceType = deviceType,
                    prefix = SN_PREFIX_ATOL.takeIf { deviceType in arrayOf(Atol.T71I, Atol.I2) },
                )
            }

            deviceType is DataLogic -> DataLogicDeviceId(context, SN_PREFIX_DATA_LOGIC)

            deviceType is Urovo -> UrovoDeviceId(context, SN_PREFIX_UROVO)

            deviceType is IData -> IDataDeviceId(context, SN_PREFIX_IDATA)

            // On this path every Zebra model uses the Zebra reader with the Zebra prefix, and no
            // permission check is made.
            deviceType is Zebra -> ZebraDeviceId(context, deviceType, SN_PREFIX_ZEBRA)

            deviceType is PointMobile -> PointMobileDeviceId(SN_PREFIX_POINT_MOBILE)

            deviceType is Mertech -> MertechDeviceId(context, deviceType, SN_PREFIX_MERTECH)

            // Sunmi devices share the Mertech prefix
            deviceType is Sunmi.L2S_PRO || deviceType is Sunmi.L2H -> {
                SunmiDeviceId(SN_PREFIX_MERTECH)
            }

            deviceType is EltaLia -> EltaLiaDeviceId(SN_PREFIX_CIPHER_LAB)

            deviceType is Mindeo -> MindeoDeviceId(SN_PREFIX_MINDEO)

            deviceType is M3 -> M3DeviceId(context, SN_PREFIX_M3MOBILE)

            // Only these four Drametix models use the Drametix reader here. Other Drametix types fall
            // to the AQ default.
            deviceType is Drametix.Ea520 || deviceType is Drametix.Ht330 ||
                    deviceType is Drametix.Ht730 || deviceType is Drametix.Pa768 -> {
                DrametixDeviceId(context, SN_PREFIX_DRAMETIX)
            }

            deviceType is Chainway -> ChainwayDeviceId(SN_PREFIX_CHAINWAY)

            deviceType is Proton -> ProtonDeviceId(SN_PREFIX_PROTON)

            deviceType is Csi -> CsiDeviceId(SN_PREFIX_CSI)

            deviceType is MobileBase -> MobileBaseDeviceId(SN_PREFIX_MOBILE_BASE)

            // GSense devices are read by the Mindeo reader but receive their own Q17 prefix.
            deviceType is GSense -> MindeoDeviceId(SN_PREFIX_G_SENSE)

            deviceType is Bita -> BitaDeviceId(SN_PREFIX_BITA)

            deviceType is Amber -> AmberDeviceId(SN_PREFIX_AMBER)

            deviceType is Bluebird -> BluebirdDeviceId(context, SN_PREFIX_BLUEBIRD)

            deviceType is Quariza -> QuarizaDeviceId(SN_PREFIX_QUARIZA)

            deviceType is Space -> SpaceDeviceId(SN_PREFIX_SPACE)

            deviceType is Cilico -> CilicoDeviceId(SN_PREFIX_CILICO)

            else -> DefaultDeviceId(context, deviceType, null, SN_PREFIX_AQ)
        }

        // getQ performs the vendor-specific read and may return null, which getDeviceId passes
        // through.
        return instance.getQ()
    }

    /**
     * This checks the runtime grant of READ_PHONE_STATE. It is consulted only for the MC93 branch
     * of getUsualSn.
     */
    private fun isZebraPermissionGranted(): Boolean {
        return ActivityCompat.checkSelfPermission(context, READ_PHONE_STATE) == PERMISSION_GRANTED
    }

    /**
     * equals and hashCode include source and prefix, so the same value read through two channels
     * gives unequal DeviceIds.
     */
    data class DeviceId(val value: String, val source: Source, val prefix: String? = null) {
        /**
         * The prefix is prepended when present. For example, value "12345" with prefix "Q07" gives
         * "Q0712345", and with a null prefix gives "12345".
         */
        fun get() = buildString {
            prefix?.let { append(it) }
            append(value)
        }
    }

    /**
     * Records which channel a reader took the value from. Nothing in this class reads it.
     */
    enum class Source {
        API,
        IMEI,
        BT_MAC,
        WIFI_MAC,
        ANDROID_ID,
        SYS_PROP_SERIAL,
        BUILD_SERIAL,
        BROADCAST_SERIAL,
        BT_AND_ANDROID_ID,
    }
}
