/*
 * Fills a material DTO with id and name strings and a barcodes list. JsonListToListMapper runs
 * JsonToMaterialBarcodeAccountingResponseDtoMapper on each element of barcodes.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map.response

import android.util.JsonReader
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.MaterialAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.map.JsonListToListMapper
import com.galnodex.datamobile.toir.data.remote.accounting.map.JsonToEntityMapper
import com.galnodex.datamobile.toir.extensions.readString

class JsonToMaterialAccountingResponseDtoMapper :
    JsonToEntityMapper<MaterialAccountingResponseDto>() {

    override fun parseElement(
        from: JsonReader, to: MaterialAccountingResponseDto, elementName: String
    ) {
        // Each barcode DTO keeps only its value string, and that mapper skips any other key inside
        // a barcode object.
        when (elementName) {
            "barcodes" -> to.barcodes = JsonListToListMapper(
                JsonToMaterialBarcodeAccountingResponseDtoMapper()
            ).mapList(from)

            "id" -> to.id = from.readString()

            "name" -> to.name = from.readString()

            else -> from.skipValue()
        }
    }

    override fun getNew() = MaterialAccountingResponseDto()

}
