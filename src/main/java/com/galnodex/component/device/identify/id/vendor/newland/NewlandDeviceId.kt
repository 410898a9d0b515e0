/*
 * Offers two sources for a device id: the serial the Newland driver publishes in sysfs, and the
 * Android build serial. Each reader returns null instead of throwing.
 */
package com.galnodex.component.device.identify.id.vendor.newland

import android.os.Build
import com.galnodex.component.device.identify.id.DeviceIdIdentifier
import com.galnodex.component.device.identify.id.HardwareDeviceId
import java.io.BufferedReader
import java.io.FileReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NewlandDeviceId(private val prefix: String? = null) : HardwareDeviceId() {

    // The serial number is exposed by the Newland platform driver in sysfs.
    override suspend fun getQ(): DeviceIdIdentifier.DeviceId? = withContext(Dispatchers.IO) {
        // Only the first line is read, and an empty line gives null; use closes the reader even if
        // toDeviceId throws.
        try {
            val reader = BufferedReader(FileReader("/sys/bus/platform/devices/newland-misc/SN"))
            reader.use { it.readLine()?.takeIf { line -> line.isNotEmpty() }?.let { serial -> toDeviceId(serial, DeviceIdIdentifier.Source.API, prefix) } }
        } catch (e: Exception) {
            // A missing file or read error is printed and reported as no id.
            e.printStackTrace()
            null
        }
    }

    override suspend fun getUsual(): DeviceIdIdentifier.DeviceId? = runCatching {
            // Build.getSerial exists only from API 26 (O), so older devices get null; a
            // SecurityException without phone-state permission also becomes null through
            // runCatching.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Build.getSerial()?.takeIf { it.isNotEmpty() }?.let { toDeviceId(it, DeviceIdIdentifier.Source.BUILD_SERIAL, prefix) }
            } else null
    }.getOrNull()
}
