/*
 * Gets the device serial through one of two vendor services. It prefers the EZ service when that
 * package resolves as a service, and otherwise uses the OS-service DeviceManager when an instance
 * is returned. The EZ route starts the service, polls until it reports a serial, reads it and then
 * destroys the service, while the DeviceManager route reads the serial directly. Either way a
 * non-empty serial becomes an API-sourced device id with the prefix, failures are printed and give
 * null, and the usual path always returns null.
 */
package com.galnodex.component.device.identify.id.vendor.honeywell

import android.content.Context
import android.content.Intent

import com.honeywell.ezservice.EzServiceManager
import com.honeywell.osservice.sdk.DeviceManager
import com.galnodex.component.device.identify.id.DeviceIdIdentifier
import com.galnodex.component.device.identify.id.HardwareDeviceId

import kotlinx.coroutines.delay

class HoneywellDeviceId(private val context: Context, private val prefix: String?) : HardwareDeviceId() {

    override suspend fun getQ(): DeviceIdIdentifier.DeviceId? = when {
        isWithEz() -> getByEz()
        isWithDeviceManager() -> getByDeviceManager()
        else -> null
    }

    override suspend fun getUsual(): DeviceIdIdentifier.DeviceId? {
        return null
    }

    private fun isWithEz(): Boolean {
        val intent = Intent().setPackage("com.honeywell.ezservice")
        return context.packageManager.resolveService(intent, 0) != null ||
                context.packageManager.resolveService(intent, 0) != null
    }

    private fun isWithDeviceManager(): Boolean {
        return try {
            getDeviceManager(context) != null
        } catch (ex: Throwable) {
            ex.printStackTrace()
            false
        }
    }

    private suspend fun getByEz(): DeviceIdIdentifier.DeviceId? {
        try {
            enableHoneywellEzService(context)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return try {
            val serialNumber = getHoneywellEzServiceSN()
            // The service is destroyed right after the read, before the serial is checked for
            // emptiness.
            disableHoneywellEzService(context)
            serialNumber?.takeIf { it.isNotEmpty() }?.let {
                it.toDeviceId(DeviceIdIdentifier.Source.API, prefix)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun getByDeviceManager(): DeviceIdIdentifier.DeviceId? {
        return try {
            getDeviceManager(context)
                ?.serialNumber
                ?.takeIf { it.isNotEmpty() }
                ?.let { it.toDeviceId(DeviceIdIdentifier.Source.API, prefix) }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private suspend fun enableHoneywellEzService(context: Context) {
        EzServiceManager.initService(context)
        var attempt = 0
        // Polls at most 10 times, 500 ms apart, so the wait is about 5 seconds at most. The loop
        // ends early once a serial other than the placeholder comes back, and on timeout the
        // caller still tries to read.
        while (attempt < 10 && isHoneywellEzServiceRunning().not()) {
            delay(500L)
            attempt += 1
        }
    }

    private fun isHoneywellEzServiceRunning(): Boolean {
        return try {
            // A throwing call counts as not running, so polling goes on.
            getHoneywellEzServiceSN() != null
        } catch (ex: Exception) {
            ex.printStackTrace()
            false
        }
    }

    // "..." means the service has no serial number available yet
    private fun getHoneywellEzServiceSN(): String? = EzServiceManager.getSerialNumber()
        .takeIf { it != "..." }

    private fun getDeviceManager(context: Context): DeviceManager? {
        return DeviceManager.getInstance(context)
    }

    private fun disableHoneywellEzService(context: Context) {
        EzServiceManager.destroyService(context)
    }
}
