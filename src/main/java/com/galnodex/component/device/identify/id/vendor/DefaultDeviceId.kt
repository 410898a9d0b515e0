/*
 * Produces the default id for a device. On API 29 and above it returns the Settings.Secure
 * ANDROID_ID with the configured prefix. On older releases generateId tries, in order, a valid
 * IMEI, the raw IMEI for SPEEDATA scanners, and then a MAC address joined with the serial from
 * getAndroidId and reordered by shuffleId. The Bluetooth MAC is preferred over the Wi-Fi MAC. Both
 * readers may switch their radio on and block the calling thread for up to five seconds in
 * awaitEnabled. Each result is an upper-cased DeviceId tagged with the Source it came from.
 */
package com.galnodex.component.device.identify.id.vendor

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import androidx.core.app.ActivityCompat
import com.galnodex.component.device.identify.id.DeviceIdIdentifier.DeviceId
import com.galnodex.component.device.identify.id.DeviceIdIdentifier.Source
import com.galnodex.component.device.identify.id.HardwareDeviceId
import com.galnodex.component.device.identify.type.DeviceType
import com.galnodex.component.device.terminal.barcode.BarcodeScannerVendor
import java.net.NetworkInterface
import java.util.Collections
import java.util.Locale

internal class DefaultDeviceId(
    private val context: Context,
    private val deviceType: DeviceType,
    private val selectedBarcodeScannerVendor: BarcodeScannerVendor? = null,
    private val prefix: String? = null,
) : HardwareDeviceId() {
    override suspend fun getQ(): DeviceId? {
        // An empty ANDROID_ID becomes null, so no id is reported instead of an empty one. Only
        // this path applies prefix.
        return getSnForQApi()?.ifEmpty { null }?.let { it.toDeviceId(Source.ANDROID_ID, prefix) }
    }

    override suspend fun getUsual(): DeviceId? {
        return generateId()
    }

    private fun getSnForQApi(): String? {
        return try {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Exception) {
            null
        }
    }

    @SuppressLint("HardwareIds", "MissingPermission")
    private fun generateId(): DeviceId? {
        if (Build.VERSION.SDK_INT >= 26) {
            val byImei = getByImei(context)
            // On API 26 and above, an IMEI that passes isCorrectImei is returned at once.
            if (isCorrectImei(byImei)) {
                return byImei?.ifEmpty { null }?.toDeviceId(Source.IMEI)
            }
        }
        // For SPEEDATA scanners the IMEI is returned even when it is "IMNULL", and no MAC is
        // tried.
        if (selectedBarcodeScannerVendor == BarcodeScannerVendor.SPEEDATA) {
            return getByImei(context)?.ifEmpty { null }?.toDeviceId(Source.IMEI)
        }
        val byMac = getByMac()
        // With no MAC, a null or empty IMEI throws. "IMNULL" with READ_PHONE_STATE granted is
        // replaced by the build serial on API 26 and above, or by null below it. Any other IMEI
        // value, including "IMNULL" without the permission, is returned unchanged.
        if (byMac == null) {
            val byImei = getByImei(context)?.ifEmpty { null }?.toDeviceId(Source.IMEI)
                ?: throw Exception("!!! ID_ERROR !!!")
            return if (byImei.value == "IMNULL" &&
                ActivityCompat.checkSelfPermission(
                    context, Manifest.permission.READ_PHONE_STATE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // IMEI is unavailable, fall back to the build serial
                if (Build.VERSION.SDK_INT >= 26) {
                    Build.getSerial()?.ifEmpty { null }?.toDeviceId(Source.BUILD_SERIAL)
                } else {
                    null
                }
            } else {
                byImei
            }
        }
        // Only Eda51 and MC93 devices fall back to Build.getSerial when ro.serialno is empty.
        val androidId = getAndroidId(
            isBuildSerialAsSecondVariant = deviceType is DeviceType.Honeywell.Eda51 || deviceType is DeviceType.Zebra.MC93
        )
        // A null serial contributes nothing to the combined string, so the MAC alone is reordered.
        return shuffleId("${androidId.orEmpty()}${byMac.value.replace(":", "")}")
            .toDeviceId(
                Source.BT_AND_ANDROID_ID
            )
    }

    /**
     * The string is cut into 3-character chunks from the end and appended in reverse order. For
     * example, "AB12001122334455" gives "455", "334", "122", "001" and "B12", producing
     * "455334122001B12". A leading remainder of one or two characters is dropped, and input
     * shorter than 3 yields "".
     */
    private fun shuffleId(sourceId: String): String {
        val builder = StringBuilder()
        var volume = sourceId.length
        while (volume >= 3) {
            val offset = volume - 3
            builder.append(sourceId.substring(offset, volume))
            volume = offset
        }
        return builder.toString()
    }

    @SuppressLint("HardwareIds")
    private fun getByMac(): DeviceId? {
        val bluetoothMac = getBluetoothMac()?.ifEmpty { null }?.let {
            it.toDeviceId(Source.BT_MAC)
        }
        // Wi-Fi is read only when Bluetooth gives null or empty.
        if (bluetoothMac != null) return bluetoothMac

        val wiFiMac = getWifiMac()?.ifEmpty { null }?.let {
            it.toDeviceId(Source.WIFI_MAC)
        }
        return wiFiMac
    }

    @SuppressLint("HardwareIds", "MissingPermission")
    private fun getBluetoothMac(): String? {
        return try {
            val btAdapter = BluetoothAdapter.getDefaultAdapter()
            var btMacAddress: String? = null
            try {
                btMacAddress = btAdapter.address.replace(":", "")
                // An address starting or ending with "000" is replaced by the "bluetooth_address"
                // secure setting, which may be null.
                if (btMacAddress.endsWith("000") || btMacAddress.startsWith("000")) {
                    btMacAddress = Settings.Secure.getString(
                        context.contentResolver, "bluetooth_address"
                    )
                }
            } catch (e: Exception) {
                // If reading the address throws, the adapter is enabled, polled for up to five
                // seconds and read again. It is then disabled whether or not it was on before the
                // call.
                e.printStackTrace()
                if (!btAdapter.isEnabled) {
                    btAdapter.enable()
                }
                awaitEnabled { btAdapter.isEnabled }
                if (btAdapter.isEnabled) {
                    val address = btAdapter.address
                    btMacAddress = address.replace(":", "")
                }
                btAdapter.disable()
            }
            btMacAddress?.replace(":", "")
        } catch (e: Exception) {
            // Any failure here gives null, including BluetoothAdapter.getDefaultAdapter returning
            // null on devices without Bluetooth.
            null
        }
    }

    @SuppressLint("HardwareIds")
    private fun getWifiMac(): String? {
        return try {
            val wifiManager =
                context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            // Wi-Fi is switched on if it is off and is left on afterwards.
            if (!wifiManager.isWifiEnabled) {
                wifiManager.isWifiEnabled = true
            }
            awaitEnabled { wifiManager.isWifiEnabled }
            if (wifiManager.isWifiEnabled) {
                val wifiInfo = wifiManager.connectionInfo
                wifiInfo.macAddress.replace(":", "").let { tempMacAddress ->
                    if (tempMacAddress.endsWith("000") || tempMacAddress.startsWith("000")) {
                        getAlternativeWifiMac()
                    } else {
                        tempMacAddress
                    }
                }
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }?.replace(":", "")?.uppercase(Locale.getDefault())
    }

    private fun awaitEnabled(isEnabled: () -> Boolean) {
        // This blocks the thread rather than suspending. It polls every 50 ms, about 100 times
        // within 5000 ms, and returns at the deadline without reporting whether the predicate
        // became true.
        val deadline = SystemClock.elapsedRealtime() + 5000L
        while (!isEnabled() && SystemClock.elapsedRealtime() < deadline) {
            Thread.sleep(50L)
        }
    }

    private fun getAlternativeWifiMac(): String? {
        var macAddress: String? = null
        try {
            // Interfaces are matched by the name "wlan0" ignoring case. If wlan0 has no hardware
            // address, or any exception occurs, the result is null.
            Collections.list(NetworkInterface.getNetworkInterfaces())
                .forEach { networkInterface ->
                    if (networkInterface.name.equals("wlan0", true)) {
                        val addresses = networkInterface.hardwareAddress ?: return null
                        val result = StringBuilder()
                        // Each byte becomes two upper-case hex digits and a colon, so 0x0A and
                        // 0xFF give "0A:FF:". The trailing colon is then removed.
                        for (i in addresses) result.append(String.format("%02X:", i))
                        if (result.isNotEmpty()) result.deleteCharAt(result.length - 1)
                        macAddress = result.toString()
                    }
                }
        } catch (e: Exception) {
            return null
        }
        return macAddress?.replace(":", "")
    }
}
