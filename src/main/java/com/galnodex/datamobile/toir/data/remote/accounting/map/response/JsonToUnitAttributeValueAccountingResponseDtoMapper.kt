/*
 * Maps one entry of a unit's "attributes" array onto UnitAttributeValueAccountingResponseDto,
 * pairing the referenced "attribute_id" with its "value"; JsonToUnitAccountingResponseDtoMapper
 * uses it for each array item.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map.response

import android.util.JsonReader
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.UnitAttributeValueAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.map.JsonToEntityMapper
import com.galnodex.datamobile.toir.extensions.readString

class JsonToUnitAttributeValueAccountingResponseDtoMapper :
    JsonToEntityMapper<UnitAttributeValueAccountingResponseDto>() {

    override fun getNew(): UnitAttributeValueAccountingResponseDto {
        return UnitAttributeValueAccountingResponseDto()
    }

    override fun parseElement(
        from: JsonReader,
        to: UnitAttributeValueAccountingResponseDto,
        elementName: String
    ) {
        if (elementName == "attribute_id") {
            to.attributeId = from.readString()
        } else if (elementName == "value") {
            to.value = from.readString()
        } else {
            // Unknown keys are skipped so that extra fields sent by the server do not break
            // parsing of the entry.
            from.skipValue()
        }
    }
}
