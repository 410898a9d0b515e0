/*
 * Reads the serial number from the last sticky device-info broadcast and wraps a non-empty one
 * with the prefix as a broadcast-serial device id, while the usual path always returns null.
 */
package com.galnodex.component.device.identify.id.vendor.datalogic

import android.content.Context
import android.content.IntentFilter

import com.galnodex.component.device.identify.id.DeviceIdIdentifier
import com.galnodex.component.device.identify.id.HardwareDeviceId
import com.galnodex.component.device.registerExportedBroadcastReceiver

class DataLogicDeviceId(
    private val context: Context,
    private val prefix: String?,
) : HardwareDeviceId() {

    override suspend fun getQ(): DeviceIdIdentifier.DeviceId? {
        // If registering or reading the extra throws, the exception is printed and the result is
        // null; a missing or empty serial_number extra also gives null.
        try {
            val filter = IntentFilter("com.datalogic.device.info.action.DEVICE_INFO")
            // Sticky broadcast: registering without a receiver returns the last device info intent
            return context.registerExportedBroadcastReceiver(null, filter)
                ?.getStringExtra("serial_number")
                ?.takeIf { it.isNotEmpty() }
                ?.let { it.toDeviceId(DeviceIdIdentifier.Source.BROADCAST_SERIAL, prefix) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override suspend fun getUsual(): DeviceIdIdentifier.DeviceId? {
        return null
    }
}
