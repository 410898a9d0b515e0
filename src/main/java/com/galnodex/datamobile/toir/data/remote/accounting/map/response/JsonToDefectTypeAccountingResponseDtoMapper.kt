/*
 * Fills a defect type DTO with id and name strings. The defect log mapper uses it for its nested
 * type object.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map.response

import android.util.JsonReader
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.DefectTypeAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.map.JsonToEntityMapper
import com.galnodex.datamobile.toir.extensions.readString

class JsonToDefectTypeAccountingResponseDtoMapper :
    JsonToEntityMapper<DefectTypeAccountingResponseDto>() {

    override fun parseElement(
        from: JsonReader, to: DefectTypeAccountingResponseDto, elementName: String
    ) {
        // Any key besides id and name is skipped, so the reader moves on to the following key.
        when (elementName) {
            "id" -> to.id = from.readString()

            "name" -> to.name = from.readString()

            else -> from.skipValue()
        }
    }

    override fun getNew() = DefectTypeAccountingResponseDto()

}
