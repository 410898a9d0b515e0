/*
 * Builds a device identifier from hardware sources, choosing an entry point by platform level:
 * get() calls getQ on API 29 and above and getUsual below it, and subclasses implement both. The
 * protected helpers read the serial property, the IMEI through TelephonyManager and the
 * phone-state permission. Every id they produce is upper-cased with the default locale.
 * getWithAttempts wraps a suspending read in a bounded retry loop with a pause between tries.
 */
package com.galnodex.component.device.identify.id

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import androidx.core.app.ActivityCompat
import com.galnodex.component.device.SysProp
import com.galnodex.component.device.identify.id.DeviceIdIdentifier.DeviceId
import com.galnodex.component.device.identify.id.DeviceIdIdentifier.Source
import java.lang.reflect.InvocationTargetException
import java.util.Locale

abstract class HardwareDeviceId {
    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        InterruptedException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * The exceptions declared above can only come from getQ, since getUsual declares none.
     */
    open suspend fun get(): DeviceId? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getQ()
        } else {
            getUsual()
        }
    }

    abstract suspend fun getUsual(): DeviceId?

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        InterruptedException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    abstract suspend fun getQ(): DeviceId?

    protected fun getAndroidId(isBuildSerialAsSecondVariant: Boolean): String? {
        val androidId = try {
            // Build.getSerial is used only when ro.serialno is null or empty, the caller asks for
            // it and the level is API 26 or higher. Otherwise the property value is returned even
            // when it is empty.
            SysProp.getString("ro.serialno").let { serialNo ->
                if (serialNo.isNullOrEmpty() && isBuildSerialAsSecondVariant) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Build.getSerial()
                    } else {
                        null
                    }
                } else {
                    serialNo
                }
            }
        } catch (e: Exception) {
            // Fallback value when the serial number cannot be read
            "9A8G7T2C"
        }
        // A null id stays null, and "ab12" becomes "AB12".
        return androidId?.uppercase(Locale.getDefault())
    }

    protected fun isReadPhoneStateGranted(context: Context): Boolean {
        return ActivityCompat.checkSelfPermission(
            context, Manifest.permission.READ_PHONE_STATE
        ) == PackageManager.PERMISSION_GRANTED
    }

    protected fun isCorrectImei(id: String?): Boolean {
        // getByImei builds "IM" plus the device id, so a null device id arrives here as "IMNULL".
        // That value, "IM" followed by eight zeros, null and empty are all rejected.
        return id?.isNotEmpty() == true && id != "IMNULL" && id != "IM00000000"
    }

    protected fun String.toDeviceId(source: Source, prefix: String? = null): DeviceId {
        return DeviceId(uppercase(Locale.getDefault()), source, prefix)
    }

    /**
     * The extension above compiles to the same JVM signature (String, Source, String), so the
     * JvmName keeps the two apart.
     */
    @JvmName("toDeviceIdOf")
    protected fun toDeviceId(deviceId: String, source: Source, modelPrefix: String? = null): DeviceId =
        deviceId.toDeviceId(source, modelPrefix)

    /**
     * Executes a suspendable block with retries upon failure or empty result.
     *
     * @param attempts The maximum number of attempts before giving up. Default is 10.
     * @param delay The delay (in milliseconds) between retry attempts. Default is 1000.
     * @param block A suspendable function that returns a [String] result.
     * @return The result of [block] if one of the attempts succeeds; otherwise, the last
     * (`null` or empty) result after exhausting all attempts.
     */
    protected suspend fun getWithAttempts(
        attempts: Int = 10, delay: Long = 1000L, block: suspend () -> String?
    ): String? {
        // With attempts = 3 and every result empty, the block runs three times with two delays
        // between the tries.
        require(attempts >= 1) { "attempts must be greater than or equal to 1" }
        var result: String? = null
        var currentAttempt = 0
        // Because currentAttempt is post-incremented, the body sees 1..attempts.
        while (currentAttempt++ < attempts) {
            // runCatching turns a thrown exception into null, so a failing block counts as an
            // empty result and the loop retries.
            result = runCatching { block() }.getOrNull()
            if (!result.isNullOrEmpty()) {
                return result
            }
            // No delay is spent after the final try.
            if (currentAttempt == attempts) {
                break
            }
            kotlinx.coroutines.delay(delay)
        }
        return result
    }

    protected fun getByImei(context: Context): String? {
        // A null TelephonyManager gives null. A null deviceId gives "IMNULL", and a thrown
        // exception is printed and also gives null.
        return try {
            (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.let {
                "IM${it.deviceId}".uppercase(Locale.getDefault())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
