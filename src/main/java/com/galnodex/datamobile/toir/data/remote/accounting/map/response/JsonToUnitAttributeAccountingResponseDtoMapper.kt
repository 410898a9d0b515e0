/*
 * Maps a unit attribute JSON object onto UnitAttributeAccountingResponseDto, keeping only "id" and
 * "name"; getNew creates the empty target that parseElement fills.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map.response

import android.util.JsonReader
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.UnitAttributeAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.map.JsonToEntityMapper
import com.galnodex.datamobile.toir.extensions.readString

class JsonToUnitAttributeAccountingResponseDtoMapper :
    JsonToEntityMapper<UnitAttributeAccountingResponseDto>() {

    override fun getNew(): UnitAttributeAccountingResponseDto {
        return UnitAttributeAccountingResponseDto()
    }

    override fun parseElement(
        from: JsonReader,
        to: UnitAttributeAccountingResponseDto,
        elementName: String
    ) {
        if (elementName == "id") {
            to.id = from.readString()
        } else if (elementName == "name") {
            to.name = from.readString()
        } else {
            // Every other value, including nested objects or arrays, must be consumed here, or the
            // reader would be left mid-value and the next name read would fail.
            from.skipValue()
        }
    }
}
