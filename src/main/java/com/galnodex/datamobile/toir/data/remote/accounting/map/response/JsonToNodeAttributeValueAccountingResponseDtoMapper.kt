/*
 * Fills a NodeAttributeValueAccountingResponseDto from a JSON object such as {"attribute_id":
 * "a1", "value": "12"}; the node mapper uses it for each entry of a node's attributes array.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map.response

import android.util.JsonReader
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.NodeAttributeValueAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.map.JsonToEntityMapper
import com.galnodex.datamobile.toir.extensions.readString

//region JsonToNodeAttributeValueAccountingResponseDtoMapper

class JsonToNodeAttributeValueAccountingResponseDtoMapper :
    JsonToEntityMapper<NodeAttributeValueAccountingResponseDto>() {

    override fun parseElement(from: JsonReader, to: NodeAttributeValueAccountingResponseDto, elementName: String) {
        when (elementName) {
            "attribute_id" -> {
                to.attributeId = from.readString()
            }

            "value" -> {
                // value is read the same way as attribute_id, through readString, with no typing
                // per attribute; what it means depends on the attribute named by attribute_id.
                to.value = from.readString()
            }

            else -> from.skipValue()
        }
    }

    override fun getNew(): NodeAttributeValueAccountingResponseDto {
        return NodeAttributeValueAccountingResponseDto()
    }
}

//endregion
