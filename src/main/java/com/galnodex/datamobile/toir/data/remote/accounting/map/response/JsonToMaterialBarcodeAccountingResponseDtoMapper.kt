/*
 * Fills a barcode DTO with its value string. JsonToMaterialAccountingResponseDtoMapper uses it for
 * the entries of a material's barcodes array.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map.response

import android.util.JsonReader
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.MaterialBarcodeAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.map.JsonToEntityMapper
import com.galnodex.datamobile.toir.extensions.readString

class JsonToMaterialBarcodeAccountingResponseDtoMapper :
    JsonToEntityMapper<MaterialBarcodeAccountingResponseDto>() {

    override fun parseElement(
        from: JsonReader, to: MaterialBarcodeAccountingResponseDto, elementName: String
    ) {
        // value is the only key kept; anything else in the barcode object is skipped so the reader
        // stays aligned.
        when (elementName) {
            "value" -> to.value = from.readString()

            else -> from.skipValue()
        }
    }

    override fun getNew() = MaterialBarcodeAccountingResponseDto()

}
