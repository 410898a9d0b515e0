/*
 * Maps one entry of a unit's "barcodes" array onto UnitBarcodeAccountingResponseDto; only "value"
 * is kept, so each barcode object reduces to that one string.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map.response

import android.util.JsonReader
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.UnitBarcodeAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.map.JsonToEntityMapper
import com.galnodex.datamobile.toir.extensions.readString

class JsonToUnitBarcodeAccountingResponseDtoMapper :
    JsonToEntityMapper<UnitBarcodeAccountingResponseDto>() {

    override fun getNew(): UnitBarcodeAccountingResponseDto {
        return UnitBarcodeAccountingResponseDto()
    }

    override fun parseElement(
        from: JsonReader, to: UnitBarcodeAccountingResponseDto, elementName: String
    ) {
        if (elementName == "value") {
            to.value = from.readString()
        } else {
            // Skipping every other key keeps the reader positioned on the next name or on the
            // object's end.
            from.skipValue()
        }
    }
}
