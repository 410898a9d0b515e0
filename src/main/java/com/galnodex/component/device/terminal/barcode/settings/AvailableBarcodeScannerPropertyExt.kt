/*
 * Flattens a scanner property tree depth-first, putting each node's own property before its
 * sub-items' properties.
 */
package com.galnodex.component.device.terminal.barcode.settings

fun AvailableBarcodeScannerProperty.getProperties(): List<BarcodeScannerProperty> {
    val current = this.property
    // With null sub-items, the list holds only this node's property.
    val sub = this.subItems?.flatMap { it.getProperties() }
    return buildList {
        add(current)
        if (sub != null) addAll(sub)
    }
}
