package com.galnodex.component.device.terminal.barcode.settings

class BarcodeScannerSettings(private val settings: List<BarcodeScannerProperty>) {
    // Get boolean value
    // @param key - scanner property key
    // @return - property value
    fun getBoolean(key: String): Boolean? {
        val property = get(key)
        return if (property?.value is Boolean) property.value as Boolean else null
    }

    // Get int value
    // @param key - scanner property key
    // @return - property value
    fun getInt(key: String): Int? {
        val property = get(key)
        return if (property?.value is Int) property.value as Int else null
    }

    // Get float value
    // @param key - scanner property key
    // @return - property value
    fun getFloat(key: String): Float? {
        val property = get(key)
        return if (property?.value is Float) property.value as Float else null
    }

    // Get string value
    // @param key - scanner property key
    // @return - property value
    fun getString(key: String): String? {
        val property = get(key)
        return if (property?.value is String) property.value as String else null
    }

    // Get property
    // @param key - property key
    // @return - property
    fun get(key: String): BarcodeScannerProperty? {
        return settings.find { it.key == key }
    }
}
