/*
 * Builds Drametix device identifiers. The usual one comes from ANDROID_ID with no prefix. The Q
 * one comes from the serial number reported by the vendor GeneralCtrl API and gets Source.API and
 * the optional prefix. Each path returns null rather than an empty identifier.
 */
package com.galnodex.component.device.identify.id.vendor.drametix

import android.content.Context

import com.galnodex.component.device.identify.id.DeviceIdIdentifier.DeviceId
import com.galnodex.component.device.identify.id.DeviceIdIdentifier.Source
import com.galnodex.component.device.identify.id.HardwareDeviceId
import com.drametix.api.general.GeneralCtrl

/**
 * [DrametixDeviceId] Идентификатор устройства для вендора Drametix.
 */
internal class DrametixDeviceId(
    private val context: Context,
    private val prefix: String? = null,
) : HardwareDeviceId() {

    /** Используется ANDROID_ID. */
    override suspend fun getUsual(): DeviceId? {
        return getAndroidId(true)?.takeIf { it.isNotEmpty() }
            ?.let { toDeviceId(it, Source.ANDROID_ID) }
    }

    override suspend fun getQ(): DeviceId? {
        return getSnForQApi()?.takeIf { it.isNotEmpty() }?.let { toDeviceId(it, Source.API, prefix) }
    }

    private fun getSnForQApi(): String? {
        return try {
            val resultBundle = GeneralCtrl(context).getDeviceSerialNumber()
            // Any errorCode other than 0 means there is no serial. Bundle.getInt gives 0 for a
            // missing key, so a bundle without errorCode still goes on to the serial lookup.
            if (resultBundle.getInt(BUNDLE_ERROR_CODE) != RESULT_CODE_SUCCESS) return null

            var sn: String? = null
            resultBundle?.let { bundle ->
                bundle.getString(SERIAL_NUMBER_KEY)?.takeIf { it.isNotEmpty() }?.let { sn = it }
            }
            sn
        } catch (ex: Throwable) {
            // Any Throwable from the vendor call or the bundle reads is logged and becomes null,
            // so getQ reports no identifier instead of failing.
            ex.printStackTrace()
            null
        }
    }

    companion object {
        private const val RESULT_CODE_SUCCESS = 0
        private const val BUNDLE_ERROR_CODE = "errorCode"
        private const val SERIAL_NUMBER_KEY = "getDeviceSerialNumber"
    }
}
