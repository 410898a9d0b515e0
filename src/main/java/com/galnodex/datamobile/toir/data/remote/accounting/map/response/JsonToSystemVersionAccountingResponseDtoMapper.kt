/*
 * Fills a SystemVersionAccountingResponseDto from a JSON object whose only read key is data, taken
 * as a string.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map.response

import android.util.JsonReader
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.SystemVersionAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.map.JsonToEntityMapper
import com.galnodex.datamobile.toir.extensions.readString

//region JsonToSystemVersionAccountingResponseDtoMapper

class JsonToSystemVersionAccountingResponseDtoMapper :
    JsonToEntityMapper<SystemVersionAccountingResponseDto>() {

    /**
     * Every other key is skipped whole, so a response with extra fields still parses; if data is
     * absent, the field keeps the value getNew gave it.
     */
    override fun parseElement(from: JsonReader, to: SystemVersionAccountingResponseDto, elementName: String) {
        when (elementName) {
            "data" -> to.data = from.readString()

            else -> from.skipValue()
        }
    }

    override fun getNew(): SystemVersionAccountingResponseDto {
        return SystemVersionAccountingResponseDto()
    }
}

//endregion
