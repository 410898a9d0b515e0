/*
 * Holds one scanner setting as a key, an untyped mutable value and a type tag that tells how to
 * read the value.
 */
package com.galnodex.component.device.terminal.barcode.settings

data class BarcodeScannerProperty(
    val key: String,
    var value: Any?,
    val type: BarcodeScannerPropertyType
) {
    /**
     * Value takes part in equals and hashCode, so changing it after the object is stored as a hash
     * key changes its hash.
     */
    override fun equals(other: Any?): Boolean {
        if (javaClass != other?.javaClass) return false
        other as BarcodeScannerProperty
        if (key != other.key) return false
        if (value != other.value) return false
        return type == other.type
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        return result
    }
}
