package com.galnodex.component.device.identify.id.vendor.m3

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.galnodex.component.device.identify.id.DeviceIdIdentifier
import com.galnodex.component.device.identify.id.HardwareDeviceId
import com.galnodex.component.device.registerExportedBroadcastReceiver

/**
 * Implementation of [HardwareDeviceId] for identifying M3 devices.
 * This implementation interacts with a specific broadcast receiver to retrieve the device serial number.
 *
 * @param context The `Context` used to access system services and register broadcast receivers.
 * @param prefix A `String` prefix used for the resulting device ID.
 */
class M3DeviceId(
    private val context: Context,
    private val prefix: String
) : HardwareDeviceId() {

    private var sn: String? = null
    private val lock = Object()
    
    /**
     * Broadcast receiver to handle the response containing the device serial number from the M3 system service.
     */
    private val startupResponseReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            if (intent.action == STARTUP_ACTION_SYSTEM_RESPONSE) {
                sn = intent.getStringExtra(KEY_GET_SERIAL)
                synchronized(lock) {
                    lock.notify()
                }
            }
        }
    }

    /**
     * Attempts to retrieve the device serial number.
     * For M3 devices, this is done by sending a broadcast to the system and waiting for a response
     * via [startupResponseReceiver].
     *
     * @return A [DeviceIdIdentifier.DeviceId] instance with the serial number if successfully retrieved,
     *         otherwise `null`. The resulting ID will be prefixed.
     */
    override suspend fun getQ(): DeviceIdIdentifier.DeviceId? {
        return getSnForQApi()?.takeIf { it.isNotEmpty() }
            ?.toDeviceId(DeviceIdIdentifier.Source.BROADCAST_SERIAL, prefix)
    }

    /**
     * Sends a broadcast to the M3 system service to request the device serial number
     * and waits for a response.
     *
     * @return The serial number as a `String`, or `null` if not retrieved or an empty string was received.
     */
    private fun getSnForQApi(): String? {
        if (sn == null) {
            registerReceiver()
            val intent = Intent(STARTUP_ACTION_SYSTEM).putExtra("setting", KEY_GET_SERIAL)
            context.sendBroadcast(intent)
            synchronized(lock) {
                lock.wait(10_000) // Wait for 10 seconds for a response
            }

            unregisterReceiver()
        }
        return sn?.takeIf { it.isNotEmpty() }
    }

    /**
     * Registers the [startupResponseReceiver] to listen for the device serial number response.
     */
    private fun registerReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(STARTUP_ACTION_SYSTEM_RESPONSE)
        context.registerExportedBroadcastReceiver(startupResponseReceiver, intentFilter)
    }

    /**
     * Unregisters the [startupResponseReceiver].
     */
    private fun unregisterReceiver() {
        context.unregisterReceiver(startupResponseReceiver)
    }

    /**
     * Not used for M3 devices; identification is handled by [getQ].
     *
     * @return Always returns `null`.
     */
    override suspend fun getUsual(): DeviceIdIdentifier.DeviceId? = null

    private companion object {
        private const val STARTUP_ACTION_SYSTEM = "com.android.server.startupservice.system"
        private const val STARTUP_ACTION_SYSTEM_RESPONSE =
            "com.android.server.startupservice.system.response"
        private const val KEY_GET_SERIAL = "get_serial"
    }
}
