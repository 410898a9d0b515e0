/*
 * Wraps the Android Vibrator and NfcAdapter services. It picks the vibration API by SDK level and
 * caches the NFC answer for the lifetime of the instance.
 */
package com.galnodex.datamobile.toir.data.managers

import android.content.Context
import android.nfc.NfcAdapter
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

class HardwareManagerImpl(
    private val context: Context,
) : HardwareManager {
    private var isNfcSupportedCached: Boolean? = null

    override suspend fun vibrate(milliseconds: Long) {
        // Below API 23 the service is looked up by name. From API 23 the class-based lookup is
        // used, and it can return null, which the safe calls below tolerate.
        val vibrator = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            @Suppress("DEPRECATION")
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        } else {
            val vibratorManager =
                context.getSystemService(Vibrator::class.java)
            vibratorManager
        }

        // VibrationEffect exists only from API 26. Older versions fall back to the deprecated
        // duration-only vibrate call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator?.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator?.vibrate(milliseconds)
        }
    }

    override fun isNfcSupported(): Boolean {
        if (isNfcSupportedCached == null) {
            // A null default adapter means there is no NFC hardware. A present but disabled
            // adapter still counts as supported, because only presence is checked.
            isNfcSupportedCached = (NfcAdapter.getDefaultAdapter(context) != null)
        }
        return isNfcSupportedCached!!
    }
}
