/*
 * Reads the device serial from the HDMS device-control module and wraps it as an API-sourced
 * device id with the given prefix; there is no fallback source, so getUsual always gives null.
 */
package com.galnodex.component.device.identify.id.vendor.mindeo

import com.hyatta.hdms.HDMSManager
import com.hyatta.hdms.device.DeviceControlManager
import com.galnodex.component.device.identify.id.DeviceIdIdentifier
import com.galnodex.component.device.identify.id.HardwareDeviceId

internal class MindeoDeviceId(private val prefix: String) : HardwareDeviceId() {

    // The HDMS service may not be ready right away, so the serial is polled up to 30 times, 1 s apart.
    override suspend fun getQ(): DeviceIdIdentifier.DeviceId? {
        return getWithAttempts(30, 1000L) { getSnForQApi() }
            ?.takeIf { it.isNotEmpty() }
            ?.let { toDeviceId(it, DeviceIdIdentifier.Source.API, prefix) }
    }

    override suspend fun getUsual(): DeviceIdIdentifier.DeviceId? = null

    /**
     * Any exception from the HDMS lookup becomes null, and so does a manager that is not a
     * DeviceControlManager or an empty serial, so each polling attempt either gets a usable serial
     * or counts as a miss.
     */
    private fun getSnForQApi(): String? = runCatching {
        val manager = HDMSManager.getInstance().getModuleManager(HDMSManager.MODULE_TYPE.DEVICE_CONTROL)
        (manager as? DeviceControlManager)?.deviceSN?.takeIf { it.isNotEmpty() }
    }.getOrNull()
}
