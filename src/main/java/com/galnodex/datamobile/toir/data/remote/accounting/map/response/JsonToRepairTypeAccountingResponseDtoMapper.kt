/*
 * Fills a RepairTypeAccountingResponseDto from a JSON object holding the repair type's id, name,
 * unit_group_id and a checklist_ids string array; the repair task mapper uses it for the
 * repair_type object inside each task.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map.response

import android.util.JsonReader
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.RepairTypeAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.map.JsonToEntityMapper
import com.galnodex.datamobile.toir.extensions.readString
import com.galnodex.datamobile.toir.extensions.readStringArray

//region JsonToRepairTypeAccountingResponseDtoMapper

class JsonToRepairTypeAccountingResponseDtoMapper :
    JsonToEntityMapper<RepairTypeAccountingResponseDto>() {

    override fun parseElement(from: JsonReader, to: RepairTypeAccountingResponseDto, elementName: String) {
        when (elementName) {
            "checklist_ids" -> {
                // checklist_ids is read as one array by readStringArray, so checklists are
                // referred to by id and not embedded.
                to.checklistIds = from.readStringArray()
            }

            "id" -> {
                to.id = from.readString()
            }

            "name" -> {
                to.name = from.readString()
            }

            "unit_group_id" -> {
                to.unitGroupId = from.readString()
            }

            else -> from.skipValue()
        }
    }

    override fun getNew(): RepairTypeAccountingResponseDto {
        return RepairTypeAccountingResponseDto()
    }
}

//endregion
