/*
 * Fills a checklist document DTO from one JSON object. Flat fields are read in place, while node
 * and unit are each handed to their own mapper, which is built afresh every time the key appears.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map.response

import android.util.JsonReader
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.ChecklistDocAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.map.JsonToEntityMapper
import com.galnodex.datamobile.toir.extensions.readBoolean
import com.galnodex.datamobile.toir.extensions.readLong
import com.galnodex.datamobile.toir.extensions.readString

class JsonToChecklistDocAccountingResponseDtoMapper :
    JsonToEntityMapper<ChecklistDocAccountingResponseDto>() {

    override fun parseElement(
        from: JsonReader, to: ChecklistDocAccountingResponseDto, elementName: String
    ) {
        // Each branch must consume exactly the one value for its key. The else branch skips
        // unknown values, because a value left unread would leave JsonReader on a value where the
        // next name is expected.
        when (elementName) {
            "checklist_id" -> to.checklistId = from.readString()

            "is_deleted" -> to.isDeleted = from.readBoolean()

            "number" -> to.number = from.readString()

            "id" -> to.id = from.readString()

            "date" -> to.date = from.readLong()

            "node" -> to.node = JsonToNodeAccountingResponseDtoMapper().map(from)

            "unit" -> to.unit = JsonToUnitAccountingResponseDtoMapper().map(from)

            else -> from.skipValue()
        }
    }

    override fun getNew() = ChecklistDocAccountingResponseDto()

}
