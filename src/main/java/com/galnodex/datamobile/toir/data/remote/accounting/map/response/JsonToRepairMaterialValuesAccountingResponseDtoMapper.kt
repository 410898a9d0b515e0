/*
 * Fills a RepairMaterialValuesAccountingResponseDto from a JSON object that pairs a material_id
 * with a repair_type_id and a quantity, so each record ties one material amount to one repair
 * type.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map.response

import android.util.JsonReader
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.RepairMaterialValuesAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.map.JsonToEntityMapper
import com.galnodex.datamobile.toir.extensions.readFloat
import com.galnodex.datamobile.toir.extensions.readString

//region JsonToRepairMaterialValuesAccountingResponseDtoMapper

class JsonToRepairMaterialValuesAccountingResponseDtoMapper :
    JsonToEntityMapper<RepairMaterialValuesAccountingResponseDto>() {

    override fun parseElement(from: JsonReader, to: RepairMaterialValuesAccountingResponseDto, elementName: String) {
        when (elementName) {
            "material_id" -> {
                to.materialId = from.readString()
            }

            "repair_type_id" -> {
                to.repairTypeId = from.readString()
            }

            "quantity" -> {
                // quantity goes through readFloat, so a fractional amount such as 2.5 keeps its
                // fraction; it is the only field in this DTO not read as a string.
                to.quantity = from.readFloat()
            }

            else -> from.skipValue()
        }
    }

    override fun getNew(): RepairMaterialValuesAccountingResponseDto {
        return RepairMaterialValuesAccountingResponseDto()
    }
}

//endregion
