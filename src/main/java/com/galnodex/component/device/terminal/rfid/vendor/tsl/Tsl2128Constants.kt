/*
 * Persists the selected reader name and the antenna power in a private SharedPreferences file, so
 * Tsl2128 can restore them when it initialises or reconnects.
 */
package com.galnodex.component.device.terminal.rfid.vendor.tsl

import android.content.Context

object Tsl2128Constants {

    private val preference_name = "TSL_PREF_SETTINGS"
    private val spDeviceName = "SP_DEVICE_NAME"
    private val spAntenaPower = "SP_ANTENA_POWER"

    fun getDeviceNameFromPreff(appContext: Context): String? {
        val preferences = appContext.getSharedPreferences(preference_name, Context.MODE_PRIVATE)
        // If nothing is stored, this returns the empty-string default given here.
        return preferences.getString(spDeviceName, "")
    }

    fun setDeviceNameToPreff(deviceName: String?, appContext: Context) {
        val preferences = appContext.getSharedPreferences(preference_name, Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putString(spDeviceName, deviceName)
        // apply writes the value asynchronously, and later reads in this process already see the
        // new value.
        editor.apply()
    }

    fun getCurrentAntenaPower(appContext: Context, maximumPower: Int): Int {
        val preferences = appContext.getSharedPreferences(preference_name, Context.MODE_PRIVATE)
        // If no power has been saved, this returns the caller's maximumPower, so the device starts
        // at full power.
        return preferences.getInt(spAntenaPower, maximumPower)
    }

    fun setCurrentAntenaPower(antenaPower: Int, appContext: Context) {
        val preferences = appContext.getSharedPreferences(preference_name, Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putInt(spAntenaPower, antenaPower)
        editor.apply()
    }
}
