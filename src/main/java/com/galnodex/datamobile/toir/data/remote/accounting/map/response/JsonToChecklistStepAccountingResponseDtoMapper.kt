/*
 * Fills a checklist step DTO from one JSON object with four fields: description, id and name as
 * strings, and data_type as an int.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map.response

import android.util.JsonReader
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.ChecklistStepAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.map.JsonToEntityMapper
import com.galnodex.datamobile.toir.extensions.readInt
import com.galnodex.datamobile.toir.extensions.readString

class JsonToChecklistStepAccountingResponseDtoMapper :
    JsonToEntityMapper<ChecklistStepAccountingResponseDto>() {

    override fun parseElement(
        from: JsonReader, to: ChecklistStepAccountingResponseDto, elementName: String
    ) {
        // Keys are matched exactly and case-sensitively by the when. A key spelled any other way
        // falls to skipValue, and its field stays as getNew created it.
        when (elementName) {
            "description" -> to.description = from.readString()

            "data_type" -> to.dataType = from.readInt()

            "id" -> to.id = from.readString()

            "name" -> to.name = from.readString()

            else -> from.skipValue()
        }
    }

    override fun getNew() = ChecklistStepAccountingResponseDto()

}
