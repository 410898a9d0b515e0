/*
 * Fills a defect log DTO from one JSON object. Strings and a boolean are read in place, while
 * node, type, unit and location each go to their own mapper, which is built afresh on every
 * occurrence and reads the nested object.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map.response

import android.util.JsonReader
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.DefectLogAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.map.JsonToEntityMapper
import com.galnodex.datamobile.toir.extensions.readBoolean
import com.galnodex.datamobile.toir.extensions.readString

class JsonToDefectLogAccountingResponseDtoMapper :
    JsonToEntityMapper<DefectLogAccountingResponseDto>() {

    override fun parseElement(
        from: JsonReader, to: DefectLogAccountingResponseDto, elementName: String
    ) {
        // Key order in the JSON does not matter, because each branch assigns only its own field.
        // If a key appears twice in one object, the later value overwrites the earlier one.
        when (elementName) {
            "description" -> to.description = from.readString()

            "is_deleted" -> to.isDeleted = from.readBoolean()

            "user_id" -> to.userId = from.readString()

            "id" -> to.id = from.readString()

            "node" -> to.node = JsonToNodeAccountingResponseDtoMapper().map(from)

            "type" -> to.type = JsonToDefectTypeAccountingResponseDtoMapper().map(from)

            "unit" -> to.unit = JsonToUnitAccountingResponseDtoMapper().map(from)

            "comment" -> to.comment = from.readString()

            "location" -> to.location = JsonToLocationAccountingResponseDtoMapper().map(from)

            else -> from.skipValue()
        }
    }

    override fun getNew() = DefectLogAccountingResponseDto()

}
