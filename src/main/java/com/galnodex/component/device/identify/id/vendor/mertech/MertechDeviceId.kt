/*
 * Reads a hardware serial number from one of three Mertech terminal families and wraps it as an
 * API-sourced DeviceId carrying the optional model prefix. get sends Seuic to its own reader and
 * passes Movfast and S5 to getQ, which picks the SDK call for that family; getUsual just returns
 * get. Each reader turns an empty serial or a thrown exception into null instead of passing it on.
 */
package com.galnodex.component.device.identify.id.vendor.mertech

import com.galnodex.component.device.identify.id.DeviceIdIdentifier.DeviceId
import android.content.Context
import com.pos.sdk.accessory.POIGeneralAPI
import com.galnodex.component.device.identify.id.DeviceIdIdentifier
import com.galnodex.component.device.identify.id.HardwareDeviceId
import com.galnodex.component.device.identify.type.DeviceType
import com.seuic.misc.Misc
import com.obnovia.deviceconfig.DeviceInfo

internal class MertechDeviceId(
    private val context: Context,
    private val deviceType: DeviceType.Mertech,
    private val prefix: String?,
) : HardwareDeviceId() {

    override suspend fun get(): DeviceId? {
        return when (deviceType) {
            DeviceType.Mertech.Seuic -> getSeuicDeviceId()
            is DeviceType.Mertech.Movfast, DeviceType.Mertech.S5 -> getQ()
        }
    }

    override suspend fun getQ(): DeviceId? {
        // Seuic falls into else here, so getQ yields null for it and the Seuic serial is reachable
        // only through get or getUsual.
        return when (deviceType) {
            DeviceType.Mertech.S5 -> getS5QDeviceId()
            is DeviceType.Mertech.Movfast -> getMovfastQDeviceId()
            else -> null
        }
    }

    override suspend fun getUsual(): DeviceId? = get()

    private suspend fun getSeuicDeviceId(): DeviceId? {
        val serialNumber = try {
            val misc = Misc()
            // The serial is read through getWithAttempts with 20 attempts and a delay of 1500; an
            // empty result is then treated the same as no result.
            getWithAttempts(attempts = 20, delay = 1500) { misc.getSN() }
                ?.takeIf { it.isNotEmpty() }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        return serialNumber?.let { serialNumber ->
            toDeviceId(
                deviceId = serialNumber,
                source = DeviceIdIdentifier.Source.API,
                modelPrefix = prefix,
            )
        }
    }

    private fun getS5QDeviceId(): DeviceId? {
        return runCatching {
            val posGeneralApi = POIGeneralAPI.getDefault()
            // The !! turns a null version into an exception, which runCatching converts to null,
            // so both null and empty end as no DeviceId.
            posGeneralApi.getVersion(7)!!.takeIf { it.isNotEmpty() }
        }
            .getOrNull()
            ?.let { serialNumber ->
                toDeviceId(
                    deviceId = serialNumber,
                    source = DeviceIdIdentifier.Source.API,
                    modelPrefix = prefix,
                )
            }
    }

    private suspend fun getMovfastQDeviceId(): DeviceId? {
        return runCatching {
            // init runs inside the same runCatching before getSN, so a failure during setup also
            // ends in null rather than an exception.
            DeviceInfo.init(context)
            getWithAttempts(
                attempts = 15,
                delay = 500,
            ) {
                DeviceInfo.getSN(context)
            }?.takeIf { it.isNotEmpty() }
        }
            .onFailure { it.printStackTrace() }
            .getOrNull()
            ?.let { serialNumber ->
                toDeviceId(
                    deviceId = serialNumber,
                    source = DeviceIdIdentifier.Source.API,
                    modelPrefix = prefix,
                )
            }
    }
}
