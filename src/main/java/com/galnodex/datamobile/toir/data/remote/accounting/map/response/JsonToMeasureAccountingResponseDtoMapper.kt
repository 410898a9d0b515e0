/*
 * Fills a measure DTO with id and name strings from one JSON object and skips any other key. It
 * has the same shape as the defect type mapper but produces a separate DTO type.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map.response

import android.util.JsonReader
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.MeasureAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.map.JsonToEntityMapper
import com.galnodex.datamobile.toir.extensions.readString

class JsonToMeasureAccountingResponseDtoMapper :
    JsonToEntityMapper<MeasureAccountingResponseDto>() {

    override fun parseElement(from: JsonReader, to: MeasureAccountingResponseDto, elementName: String) {
        when (elementName) {
            "id" -> to.id = from.readString()

            "name" -> to.name = from.readString()

            else -> from.skipValue()
        }
    }

    override fun getNew() = MeasureAccountingResponseDto()

}
