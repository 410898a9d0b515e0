/*
 * Fills a RepairTaskAccountingResponseDto, one element of a repair doc's tasks array, by handing
 * the node, unit and repair_type objects to their own mappers and reading comment as a string.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map.response

import android.util.JsonReader
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.RepairTaskAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.map.JsonToEntityMapper
import com.galnodex.datamobile.toir.extensions.readString

//region JsonToRepairTaskAccountingResponseDtoMapper

class JsonToRepairTaskAccountingResponseDtoMapper :
    JsonToEntityMapper<RepairTaskAccountingResponseDto>() {

    /**
     * Each nested mapper is built anew and reads its whole object from the shared reader before
     * the next name is read here; an unlisted key is skipped whole.
     */
    override fun parseElement(from: JsonReader, to: RepairTaskAccountingResponseDto, elementName: String) {
        when (elementName) {
            "node" -> {
                to.node = JsonToNodeAccountingResponseDtoMapper().map(from)
            }

            "unit" -> {
                to.unit = JsonToUnitAccountingResponseDtoMapper().map(from)
            }

            "comment" -> {
                to.comment = from.readString()
            }

            "repair_type" -> {
                to.repairType = JsonToRepairTypeAccountingResponseDtoMapper()
                    .map(from)
            }

            else -> from.skipValue()
        }
    }

    override fun getNew(): RepairTaskAccountingResponseDto {
        return RepairTaskAccountingResponseDto()
    }
}

//endregion
