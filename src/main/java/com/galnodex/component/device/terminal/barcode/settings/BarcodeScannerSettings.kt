package com.galnodex.component.device.terminal.barcode.settings

class BarcodeScannerSettings(private val settings: List<BarcodeScannerProperty>) {
    // Get boolean value
    // @param key - scanner property key
    // @return - property value
    fun getBoolean(key: String): Boolean? {
        return get(key)?.value as? Boolean
    }

    // Get int value
    // @param key - scanner property key
    // @return - property value
    fun getInt(key: String): Int? {
        return get(key)?.value as? Int
    }

    // Get float value
    // @param key - scanner property key
    // @return - property value
    fun getFloat(key: String): Float? {
        return get(key)?.value as? Float
    }

    // Get string value
    // @param key - scanner property key
    // @return - property value
    fun getString(key: String): String? {
        return get(key)?.value as? String
    }

    // Get property
    // @param key - property key
    // @return - property
    fun get(key: String): BarcodeScannerProperty? {
        return settings.find { it.key == key }
    }
}
