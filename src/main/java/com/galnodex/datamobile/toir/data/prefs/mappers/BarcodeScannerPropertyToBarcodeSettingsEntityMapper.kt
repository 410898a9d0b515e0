/*
 * Copies a scanner property into the settings entity used for storage, field by field, leaving
 * key, value and type unchanged, so mapping it back gives the same three fields.
 */
package com.galnodex.datamobile.toir.data.prefs.mappers

import com.galnodex.component.device.terminal.barcode.settings.BarcodeScannerProperty
import com.galnodex.datamobile.toir.core.mappers.Mapper
import com.galnodex.datamobile.toir.data.prefs.entities.BarcodeScannerSettingEntity

class BarcodeScannerPropertyToBarcodeSettingsEntityMapper :
    Mapper<BarcodeScannerProperty, BarcodeScannerSettingEntity> {

    override fun map(from: BarcodeScannerProperty): BarcodeScannerSettingEntity {
        return BarcodeScannerSettingEntity(
            key = from.key,
            value = from.value,
            type = from.type
        )
    }

}
