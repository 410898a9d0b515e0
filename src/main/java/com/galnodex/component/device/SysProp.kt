/*
 * Reads an Android system property by key through reflection on android.os.SystemProperties. It
 * returns null when the result is not a String, and reflection errors are thrown to the caller.
 */
package com.galnodex.component.device

object SysProp {

    fun getString(key: String): String? {
        val systemPropertiesClass = Class.forName("android.os.SystemProperties")
        val getMethod = systemPropertiesClass.getMethod("get", String::class.java)
        return getMethod.invoke(systemPropertiesClass, key) as? String
    }
}
