/*
 * Fills a NodeAccountingResponseDto from a JSON object, reading the ids and name as strings and
 * handing the barcodes and attributes arrays to element mappers wrapped in JsonListToListMapper,
 * all reading from the same reader.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map.response

import android.util.JsonReader
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.NodeAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.map.JsonListToListMapper
import com.galnodex.datamobile.toir.data.remote.accounting.map.JsonToEntityMapper
import com.galnodex.datamobile.toir.extensions.readString

//region JsonToNodeAccountingResponseDtoMapper

class JsonToNodeAccountingResponseDtoMapper :
    JsonToEntityMapper<NodeAccountingResponseDto>() {

    override fun parseElement(from: JsonReader, to: NodeAccountingResponseDto, elementName: String) {
        when (elementName) {
            "barcodes" -> {
                // A new list mapper and element mapper are built on each occurrence; mapList reads
                // the array from the shared reader, which must end past the array for the next
                // property to parse.
                to.barcodes = JsonListToListMapper(
                    JsonToNodeBarcodeAccountingResponseDtoMapper()
                ).mapList(from)
            }
            "unit_id" -> {
                to.unitId = from.readString()
            }
            "id" -> {
                to.id = from.readString()
            }
            "name" -> {
                to.name = from.readString()
            }
            "attributes" -> {
                // The JSON key attributes fills attributeValues, not a list of attribute
                // definitions, with attribute_id and value pairs.
                to.attributeValues = JsonListToListMapper(
                    JsonToNodeAttributeValueAccountingResponseDtoMapper()
                ).mapList(from)
            }
            "class_id" -> {
                to.classId = from.readString()
            }
            else -> from.skipValue()
        }
    }

    override fun getNew(): NodeAccountingResponseDto {
        return NodeAccountingResponseDto()
    }
}

//endregion
