/*
 * Fills a checklist DTO from one JSON object: id and name are read as strings, steps as a list,
 * and the value of any other key is skipped.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map.response

import android.util.JsonReader
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.ChecklistAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.map.JsonListToListMapper
import com.galnodex.datamobile.toir.data.remote.accounting.map.JsonToEntityMapper
import com.galnodex.datamobile.toir.extensions.readString

class JsonToChecklistAccountingResponseDtoMapper :
    JsonToEntityMapper<ChecklistAccountingResponseDto>() {

    override fun parseElement(
        from: JsonReader, to: ChecklistAccountingResponseDto, elementName: String
    ) {
        // Each entry in steps goes through the checklist-to-step link mapper, so it holds a
        // checklist_step_id and a position, not the step's own description or data type.
        when (elementName) {
            "steps" -> to.steps = JsonListToListMapper(
                JsonToChecklistToStepAccountingResponseDtoMapper()
            ).mapList(
                from
            )

            "name" -> to.name = from.readString()

            "id" -> to.id = from.readString()

            else -> from.skipValue()
        }
    }

    override fun getNew() = ChecklistAccountingResponseDto()

}
