/*
 * Fills a RepairDocAccountingResponseDto from a JSON object, reading a flag, strings, long values
 * for date and required_finish_at, and a string array directly. The nested tasks array and
 * location object go to their own mappers on the same reader. Each task in turn parses its node,
 * unit and repair type, so one repair doc expands into several levels of nested mappers.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map.response

import android.util.JsonReader
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.RepairDocAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.map.JsonListToListMapper
import com.galnodex.datamobile.toir.data.remote.accounting.map.JsonToEntityMapper
import com.galnodex.datamobile.toir.extensions.readBoolean
import com.galnodex.datamobile.toir.extensions.readLong
import com.galnodex.datamobile.toir.extensions.readString
import com.galnodex.datamobile.toir.extensions.readStringArray

//region JsonToRepairDocAccountingResponseDtoMapper

class JsonToRepairDocAccountingResponseDtoMapper :
    JsonToEntityMapper<RepairDocAccountingResponseDto>() {

    /**
     * is_deleted goes through readBoolean rather than readBooleanOrFalse, the variant used in the
     * new-data flag mapper.
     */
    override fun parseElement(from: JsonReader, to: RepairDocAccountingResponseDto, elementName: String) {
        when (elementName) {
            "is_deleted" -> {
                to.isDeleted = from.readBoolean()
            }

            "number" -> {
                to.number = from.readString()
            }

            "required_finish_at" -> {
                to.requiredFinishAt = from.readLong()
            }

            "id" -> {
                to.id = from.readString()
            }

            "date" -> {
                to.date = from.readLong()
            }

            "user_group_ids" -> {
                to.userGroupIds = from.readStringArray()
            }

            "tasks" -> {
                // Each task is parsed by a fresh JsonToRepairTaskAccountingResponseDtoMapper
                // through JsonListToListMapper.
                to.tasks = JsonListToListMapper(
                    JsonToRepairTaskAccountingResponseDtoMapper()
                ).mapList(from)
            }

            "location" -> {
                // location is a single object, so map is used here instead of mapList.
                to.location =
                    JsonToLocationAccountingResponseDtoMapper().map(from)
            }

            else -> from.skipValue()
        }
    }

    override fun getNew(): RepairDocAccountingResponseDto {
        return RepairDocAccountingResponseDto()
    }
}

//endregion
