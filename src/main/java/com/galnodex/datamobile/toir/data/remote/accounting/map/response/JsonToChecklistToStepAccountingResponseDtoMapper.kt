/*
 * Fills the link entry that ties a checklist to one of its steps, reading the step's id and its
 * position. JsonToChecklistAccountingResponseDtoMapper uses it for the elements of a checklist's
 * steps array.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map.response

import android.util.JsonReader
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.ChecklistToStepAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.map.JsonToEntityMapper
import com.galnodex.datamobile.toir.extensions.readInt
import com.galnodex.datamobile.toir.extensions.readString

class JsonToChecklistToStepAccountingResponseDtoMapper :
    JsonToEntityMapper<ChecklistToStepAccountingResponseDto>() {

    override fun parseElement(
        from: JsonReader, to: ChecklistToStepAccountingResponseDto, elementName: String
    ) {
        // Only checklist_step_id and position are kept. Every other key in the object is skipped,
        // so it leaves no trace in the DTO.
        when (elementName) {
            "checklist_step_id" -> to.checklistStepId = from.readString()

            "position" -> to.position = from.readInt()

            else -> from.skipValue()
        }
    }

    override fun getNew() = ChecklistToStepAccountingResponseDto()

}
