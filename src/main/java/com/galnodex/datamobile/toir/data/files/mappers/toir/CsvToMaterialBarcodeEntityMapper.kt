/*
 * Turns one semicolon-separated CSV line into a MaterialBarcode. The first field goes to wrap.
 */
package com.galnodex.datamobile.toir.data.files.mappers.toir

import com.galnodex.datamobile.toir.core.exceptions.WrongExchangeFormatException
import com.galnodex.datamobile.toir.core.mappers.CsvToEntityMapper
import com.galnodex.datamobile.toir.data.models.toir.MaterialBarcode
import com.galnodex.datamobile.toir.domain.entities.CsvLine

/**
 * Маппер CSV в Штрихкод материала.
 */
class CsvToMaterialBarcodeEntityMapper : CsvToEntityMapper<MaterialBarcode>() {

    @Throws(WrongExchangeFormatException::class)
    override fun map(from: String): CsvLine.ItemOperation<MaterialBarcode> {
        val line = from.split(";")

        return wrap(line.first()) {
            // Field one is the material id and field two the barcode value. A line with fewer than
            // three fields fails on indexing, and several barcodes can share one material id.
            MaterialBarcode(
                materialId = line[1],
                value = line[2],
            )
        }
    }
}
