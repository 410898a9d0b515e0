/*
 * Maps a unit group JSON object onto UnitGroupAccountingResponseDto, reading "id" and "name" and
 * skipping all other keys; getNew gives the empty DTO that parseElement fills.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map.response

import android.util.JsonReader
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.UnitGroupAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.map.JsonToEntityMapper
import com.galnodex.datamobile.toir.extensions.readString

class JsonToUnitGroupAccountingResponseDtoMapper :
    JsonToEntityMapper<UnitGroupAccountingResponseDto>() {

    override fun getNew(): UnitGroupAccountingResponseDto {
        return UnitGroupAccountingResponseDto()
    }

    override fun parseElement(
        from: JsonReader,
        to: UnitGroupAccountingResponseDto,
        elementName: String
    ) {
        // Each key matches at most one branch, so a key repeated within the object simply
        // overwrites the value read earlier.
        if (elementName == "id") {
            to.id = from.readString()
        } else if (elementName == "name") {
            to.name = from.readString()
        } else {
            from.skipValue()
        }
    }
}
