package com.galnodex.component.device.identify.id.vendor.idata

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.idata.api.DeviceApi
import com.galnodex.component.device.SysProp
import com.galnodex.component.device.identify.id.DeviceIdIdentifier
import com.galnodex.component.device.identify.id.HardwareDeviceId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implementation of [HardwareDeviceId] for identifying iData devices.
 * iData devices usually have a serial number, accessible either through system properties or a dedicated API.
 *
 * @param context The `Context` used to access Google Play Services and system resources.
 * @param prefix A `String` prefix used for the resulting device ID.
 */
class IDataDeviceId(
    private val context: Context,
    private val prefix: String
) : HardwareDeviceId() {

    /**
     * Attempts to retrieve the device serial number.
     * It first tries to get the serial number from Google Services (specifically `vendor.gsm.serial` system property).
     * If Google Services are not available or the serial is not found, it falls back to using the `DeviceApi` (iData specific).
     *
     * @return A [DeviceIdIdentifier.DeviceId] instance with the serial number if found, otherwise `null`.
     */
    override suspend fun getQ(): DeviceIdIdentifier.DeviceId? {
        return withContext(Dispatchers.Main) {
            val isAvailable = isGoogleServicesAvailable()
            val snFromGoogle = lazy { getSnFromGoogleServices()?.replace(" ", "") }

            fun getSnFromGoogle(): DeviceIdIdentifier.DeviceId? {
                return snFromGoogle.value?.toDeviceId(DeviceIdIdentifier.Source.SYS_PROP_SERIAL, prefix)
            }

            if (isAvailable && !snFromGoogle.value.isNullOrEmpty()) {
                getSnFromGoogle()
            } else {
                getSnFromApi()?.toDeviceId(DeviceIdIdentifier.Source.API, prefix)
            }
        }
    }


    /**
     * Checks if Google Play Services are available on the device.
     * @return `true` if Google Play Services are available, `false` otherwise.
     */
    private fun isGoogleServicesAvailable(): Boolean = GoogleApiAvailability.getInstance()
        .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

    /**
     * Retrieves the serial number from Google Services using system properties.
     * It specifically looks for "vendor.gsm.serial".
     *
     * @return The serial number as a `String`, or `null` if not found or an error occurs.
     */
    fun getSnFromGoogleServices(): String? {
        return try {
            SysProp.getString("vendor.gsm.serial")
                ?.takeIf { it.isNotEmpty() }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Retrieves the serial number using the iData `DeviceApi`.
     * Attempts to get the serial number with multiple retries.
     *
     * @return The serial number as a `String`, or `null` if not found after attempts or an error occurs.
     *         Spaces in the serial number are removed.
     */

    private suspend fun getSnFromApi(): String? = try {
        val api = DeviceApi.getInstance(context)
        api.init()
        getWithAttempts(10, 300) {
            api.deviceSN
        }?.replace(" ", "")
            ?.takeIf { it.isNotEmpty() }

    } catch (e: Exception) {
        e.printStackTrace()
        null
    }


    /**
     * Not used for iData devices; identification is handled by [getQ].
     *
     * @return Always returns `null`.
     */
    override suspend fun getUsual(): DeviceIdIdentifier.DeviceId? = null
}
