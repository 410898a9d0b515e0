/*
 * Fills a NodeBarcodeAccountingResponseDto from one element of a node's barcodes array, keeping
 * only its value string.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map.response

import android.util.JsonReader
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.NodeBarcodeAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.map.JsonToEntityMapper
import com.galnodex.datamobile.toir.extensions.readString

//region JsonToNodeBarcodeAccountingResponseDtoMapper

class JsonToNodeBarcodeAccountingResponseDtoMapper :
    JsonToEntityMapper<NodeBarcodeAccountingResponseDto>() {

    /**
     * Only the value key is read; any other key is skipped whole, nested objects included, so the
     * reader moves on to the next name.
     */
    override fun parseElement(from: JsonReader, to: NodeBarcodeAccountingResponseDto, elementName: String) {
        when (elementName) {
            "value" -> to.value = from.readString()
            else -> from.skipValue()
        }
    }

    override fun getNew(): NodeBarcodeAccountingResponseDto {
        return NodeBarcodeAccountingResponseDto()
    }
}

//endregion
