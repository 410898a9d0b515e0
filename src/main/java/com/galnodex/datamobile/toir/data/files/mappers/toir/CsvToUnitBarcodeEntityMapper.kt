/*
 * Parses a semicolon-separated line into a UnitBarcode; the first field goes to wrap, the second
 * becomes unitId and the third the barcode value.
 */
package com.galnodex.datamobile.toir.data.files.mappers.toir

import com.galnodex.datamobile.toir.core.mappers.CsvToEntityMapper
import com.galnodex.datamobile.toir.data.models.toir.UnitBarcode
import com.galnodex.datamobile.toir.domain.entities.CsvLine
import com.galnodex.datamobile.toir.extensions.notEmptyOrNull

class CsvToUnitBarcodeEntityMapper : CsvToEntityMapper<UnitBarcode>() {

    override fun map(from: String): CsvLine.ItemOperation<UnitBarcode> {
        val lineValues = from.split(";")
        return wrap(lineValues.first()) {
            // The value column passes through notEmptyOrNull, giving a nullable value.
            UnitBarcode(
                unitId = lineValues[1],
                value = lineValues[2].notEmptyOrNull()
            )
        }
    }
}
