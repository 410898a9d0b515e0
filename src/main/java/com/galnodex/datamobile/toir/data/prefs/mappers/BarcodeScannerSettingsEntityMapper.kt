/*
 * Converts a scanner setting entity to and from a JSON object string with the fields key, value
 * and type, where type is stored by its numeric id.
 */
package com.galnodex.datamobile.toir.data.prefs.mappers

import com.galnodex.component.device.terminal.barcode.settings.BarcodeScannerPropertyType
import com.galnodex.datamobile.toir.data.prefs.entities.BarcodeScannerSettingEntity

import org.json.JSONObject

class BarcodeScannerSettingsEntityMapper {

    /**
     * Throws JSONException when the text is not a JSON object or has no key or type.
     */
    fun fromString(value: String): BarcodeScannerSettingEntity {
        return JSONObject(value).run {
            // A missing value field reads back as null. An unknown type id falls back to STRING
            // instead of failing.
            BarcodeScannerSettingEntity(
                key = getString("key"),
                value = if (has("value")) get("value") else null,
                type = BarcodeScannerPropertyType.getById(getInt("type"))
                    ?: BarcodeScannerPropertyType.STRING
            )
        }
    }

    fun toString(entity: BarcodeScannerSettingEntity): String {
        return JSONObject().apply {
            put("key", entity.key)
            // JSONObject.put with a null value removes the field, so a null value is written as
            // absent and read back as null through the has check.
            put("value", entity.value)
            put("type", entity.type.id)
        }.toString()
    }

}
