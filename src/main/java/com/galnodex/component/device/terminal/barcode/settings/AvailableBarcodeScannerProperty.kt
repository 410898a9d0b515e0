/*
 * Models scanner settings as a tree of typed entries: each subclass wraps a BarcodeScannerProperty
 * tagged with its own BarcodeScannerPropertyType and adds kind-specific metadata, and only boolean
 * and category entries pass children through subItems.
 */
package com.galnodex.component.device.terminal.barcode.settings

sealed class AvailableBarcodeScannerProperty(
    val property: BarcodeScannerProperty,
    val subItems: List<AvailableBarcodeScannerProperty>? = null
) {
    class ScannerStringProperty(
        key: String,
        value: String?
    ) : AvailableBarcodeScannerProperty(
        BarcodeScannerProperty(key, value, BarcodeScannerPropertyType.STRING)
    )

    /**
     * min and max sit beside the property as metadata, and nothing here compares value against
     * them.
     */
    class ScannerIntProperty(
        key: String,
        value: Int?,
        val min: Int? = null,
        val max: Int? = null
    ) : AvailableBarcodeScannerProperty(
        BarcodeScannerProperty(key, value, BarcodeScannerPropertyType.INT)
    )

    class ScannerFloatProperty(
        key: String,
        value: Float?
    ) : AvailableBarcodeScannerProperty(
        BarcodeScannerProperty(key, value, BarcodeScannerPropertyType.FLOAT)
    )

    class ScannerBooleanProperty(
        key: String,
        value: Boolean?,
        subItems: List<AvailableBarcodeScannerProperty>? = null
    ) : AvailableBarcodeScannerProperty(
        BarcodeScannerProperty(key, value, BarcodeScannerPropertyType.BOOLEAN),
        subItems
    )

    /**
     * values lists the choices and value holds the chosen one, and nothing here checks that value
     * appears in values.
     */
    class ScannerStringListProperty(
        key: String,
        value: String?,
        val values: List<String>
    ) : AvailableBarcodeScannerProperty(
        BarcodeScannerProperty(key, value, BarcodeScannerPropertyType.STRING_LIST)
    )

    /**
     * Its property value is always null, so a category entry only groups its subItems.
     */
    class ScannerCategoryProperty(
        key: String,
        subItems: List<AvailableBarcodeScannerProperty>? = null
    ) : AvailableBarcodeScannerProperty(
        BarcodeScannerProperty(key, null, BarcodeScannerPropertyType.CATEGORY),
        subItems
    )

    /**
     * Only the wrapped property counts, so entries that differ just in min, max, values or
     * subItems are equal, and hashCode follows the same rule.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is AvailableBarcodeScannerProperty) return false
        if (property != other.property) return false
        return true
    }

    override fun hashCode(): Int {
        return property.hashCode()
    }
}
