/*
 * Fills a NodeAttributeAccountingResponseDto with the id and name strings of a JSON object,
 * skipping every other property so the reader stays aligned on the next name.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map.response

import android.util.JsonReader
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.NodeAttributeAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.map.JsonToEntityMapper
import com.galnodex.datamobile.toir.extensions.readString

//region JsonToNodeAttributeAccountingResponseDtoMapper

class JsonToNodeAttributeAccountingResponseDtoMapper :
    JsonToEntityMapper<NodeAttributeAccountingResponseDto>() {

    /**
     * A key given twice keeps the last value read; a missing key leaves the field as getNew
     * created it.
     */
    override fun parseElement(from: JsonReader, to: NodeAttributeAccountingResponseDto, elementName: String) {
        when (elementName) {
            "id" -> {
                to.id = from.readString()
            }

            "name" -> {
                to.name = from.readString()
            }

            else -> from.skipValue()
        }
    }

    override fun getNew(): NodeAttributeAccountingResponseDto {
        return NodeAttributeAccountingResponseDto()
    }
}

//endregion
