/*
 * Fills a unit DTO from a JSON object: getNew supplies an empty UnitAccountingResponseDto and
 * parseElement sets one field per recognised key, handing the "barcodes" and "attributes" arrays
 * to item mappers through JsonListToListMapper.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map.response

import android.util.JsonReader
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.UnitAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.map.JsonListToListMapper
import com.galnodex.datamobile.toir.data.remote.accounting.map.JsonToEntityMapper
import com.galnodex.datamobile.toir.extensions.readString

class JsonToUnitAccountingResponseDtoMapper :
    JsonToEntityMapper<UnitAccountingResponseDto>() {

    override fun getNew(): UnitAccountingResponseDto {
        return UnitAccountingResponseDto()
    }

    override fun parseElement(
        from: JsonReader, to: UnitAccountingResponseDto, elementName: String
    ) {
        // The JSON key "attributes" is stored in attributeValues and parsed as attribute values,
        // not attribute definitions; keys not listed are skipped so the reader stays aligned on
        // the next name.
        when (elementName) {
            "barcodes" -> to.barcodes =
                JsonListToListMapper(JsonToUnitBarcodeAccountingResponseDtoMapper()).mapList(from)

            "id" -> to.id = from.readString()
            "name" -> to.name = from.readString()
            "attributes" -> to.attributeValues = JsonListToListMapper(
                JsonToUnitAttributeValueAccountingResponseDtoMapper()
            ).mapList(from)

            "group_id" -> to.groupId = from.readString()
            "class_id" -> to.classId = from.readString()
            else -> from.skipValue()
        }
    }
}
