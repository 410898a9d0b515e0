/*
 * Rebuilds a scanner property from a stored settings entity by copying key, value and type as they
 * are, the inverse of the property-to-entity mapping.
 */
package com.galnodex.datamobile.toir.data.prefs.mappers

import com.galnodex.component.device.terminal.barcode.settings.BarcodeScannerProperty
import com.galnodex.datamobile.toir.core.mappers.Mapper
import com.galnodex.datamobile.toir.data.prefs.entities.BarcodeScannerSettingEntity

class BarcodeSettingsEntityToBarcodeScannerPropertyMapper :
    Mapper<BarcodeScannerSettingEntity, BarcodeScannerProperty> {

    override fun map(from: BarcodeScannerSettingEntity): BarcodeScannerProperty {
        return BarcodeScannerProperty(
            key = from.key,
            value = from.value,
            type = from.type
        )
    }
}
