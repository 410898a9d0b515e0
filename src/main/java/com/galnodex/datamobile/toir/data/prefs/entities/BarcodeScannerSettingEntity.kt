/*
 * Pairs a key with an untyped value and its property type; as a plain class it compares by
 * identity.
 */
package com.galnodex.datamobile.toir.data.prefs.entities

import com.galnodex.component.device.terminal.barcode.settings.BarcodeScannerPropertyType

class BarcodeScannerSettingEntity(
    val key: String,
    val value: Any?,
    val type: BarcodeScannerPropertyType
)
