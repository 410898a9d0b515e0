/*
 * Reads the serial number of a Zebra device as a hardware device id, by two routes. getUsual calls
 * Build.getSerial only for the MC93 type on API 26 or later when isReadPhoneStateGranted(context)
 * holds, and tags the result BUILD_SERIAL. getQ asks DIHelper through getWithAttempts(5, 500) and
 * tags the result API with prefix. Both routes turn an empty string into null. getSnFromService
 * blocks its thread on lock until a DIHelper callback calls notify.
 */
package com.galnodex.component.device.identify.id.vendor.zebra

import android.content.Context
import android.os.Build

import com.galnodex.component.device.identify.id.DeviceIdIdentifier
import com.galnodex.component.device.identify.id.HardwareDeviceId
import com.galnodex.component.device.identify.type.DeviceType
import com.zebra.deviceidentifierswrapper.DIHelper
import com.zebra.deviceidentifierswrapper.IDIResultCallbacks

internal class ZebraDeviceId(
    private val context: Context,
    private val deviceType: DeviceType.Zebra,
    private val prefix: String? = null,
) : HardwareDeviceId() {

    /**
     * Monitor shared by the DIHelper callbacks and the caller waiting in getSnFromService.
     */
    internal val lock = Object()

    override suspend fun getUsual() = if (
        deviceType == DeviceType.Zebra.MC93
        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        && isReadPhoneStateGranted(context)
    ) getSnForOAPi()?.toDeviceId(DeviceIdIdentifier.Source.BUILD_SERIAL) else null

    override suspend fun getQ() = getSnForQApi()?.ifEmpty { null }
        ?.toDeviceId(DeviceIdIdentifier.Source.API, prefix)

    private fun getSnForOAPi() = Build.getSerial()?.ifEmpty { null }

    private suspend fun getSnForQApi(): String? {
        return getWithAttempts(5, 500) { getSnFromService() }?.ifEmpty { null }
    }

    private fun getSnFromService(): String? {
        var serialNumber: String? = null

        DIHelper.getSerialNumber(context, object : IDIResultCallbacks {
            override fun onSuccess(message: String) {
                // Set before notify, so the woken caller returns this value; onError leaves it
                // null.
                serialNumber = message
                synchronized(lock) {
                    lock.notify()
                }
            }

            override fun onError(message: String?) {
                synchronized(lock) {
                    lock.notify()
                }
            }

            override fun onDebugStatus(message: String?) {
                // A debug status reporting an EMDK manager reset is handled as an error, which
                // releases the waiting caller with null.
                if (message?.contains("EMDKManager reseted", ignoreCase = true) == true) {
                    onError(message)

                }
            }
        })

        // Blocks until one of the service callbacks releases the lock
        synchronized(lock) {
            lock.wait()
        }

        return serialNumber
    }
}
