/*
 * Reads an Android system property by key by calling the hidden SystemProperties class through
 * reflection, and returns null for non-string results.
 */
package com.galnodex.datamobile.toir.core

import android.annotation.SuppressLint

internal object SysProp {
    @SuppressLint("PrivateApi")
    fun getString(key: String): String? {
        val c = Class.forName("android.os.SystemProperties")
        val get = c.getMethod("get", String::class.java)
        return get.invoke(c, key) as? String
    }
}
