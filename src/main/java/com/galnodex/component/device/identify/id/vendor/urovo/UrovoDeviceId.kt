/*
 * Produces a Urovo device identifier from the IMEI when a usable one is found, otherwise from the
 * serial in system properties. getUsual tries the IMEI first and falls back to getQ. getQ reads
 * persist.sys.product.serialno and then ro.serialno, and only the serial-based identifier gets the
 * prefix.
 */
package com.galnodex.component.device.identify.id.vendor.urovo

import android.content.Context

import com.galnodex.component.device.SysProp
import com.galnodex.component.device.identify.id.DeviceIdIdentifier.DeviceId
import com.galnodex.component.device.identify.id.DeviceIdIdentifier.Source
import com.galnodex.component.device.identify.id.HardwareDeviceId

internal open class UrovoDeviceId(
    private val context: Context,
    private val prefix: String? = null,
) : HardwareDeviceId() {
    /** IMEI, а при его отсутствии или нулевом значении — serial из системных свойств. */
    override suspend fun getUsual(): DeviceId? {
        val imei = getImeiUrovo()
        // Placeholder IMEIs such as "0" or "IM0" count as missing, so a device reporting one is
        // identified by its serial instead.
        if (!imei.isNullOrEmpty() && imei !in arrayOf("IM0", "0", "IM00000000000000", "00000000000000")) {
            return toDeviceId(imei, Source.IMEI)
        }
        return getQ()
    }

    /** Запрос serial через системные свойства. */
    override suspend fun getQ(): DeviceId? {
        // ro.serialno is read only when the first property gives null. An empty first value is not
        // replaced, and the takeIf below turns it into null.
        val value = getBySerialNo() ?: getByRoSerialNo()
        return value?.takeIf { it.isNotEmpty() }?.let {
            this.toDeviceId(it, Source.SYS_PROP_SERIAL, prefix)
        }
    }

    private fun getBySerialNo(): String? {
        var sn: String? = null
        try {
            sn = SysProp.getString("persist.sys.product.serialno")
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
        return sn
    }

    private fun getByRoSerialNo(): String? {
        var sn: String? = null
        try {
            sn = SysProp.getString("ro.serialno")
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
        return sn
    }

    /** Возвращаем IMEI в случае если он есть. */
    private suspend fun getImeiUrovo(): String? {
        // Несколько попыток с задержкой, пока не будет получен корректный IMEI
        return getWithAttempts(4, 1000L) { getByImei(this.context)?.takeIf { isCorrectImei(it) } }
    }
}
