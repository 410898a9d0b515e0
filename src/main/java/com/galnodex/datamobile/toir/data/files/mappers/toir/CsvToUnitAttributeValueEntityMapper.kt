/*
 * Parses a semicolon-separated line into a UnitAttributeValue; the first field goes to wrap, the
 * next three to unit id, attribute id and value.
 */
package com.galnodex.datamobile.toir.data.files.mappers.toir

import com.galnodex.datamobile.toir.core.mappers.CsvToEntityMapper
import com.galnodex.datamobile.toir.data.models.toir.UnitAttributeValue
import com.galnodex.datamobile.toir.domain.entities.CsvLine
import com.galnodex.datamobile.toir.extensions.notEmptyOrNull

class CsvToUnitAttributeValueEntityMapper : CsvToEntityMapper<UnitAttributeValue>() {

    override fun map(from: String): CsvLine.ItemOperation<UnitAttributeValue> {
        val lineValues = from.split(";")
        return wrap(lineValues.first()) {
            // At least four fields are needed, or indexing in this block throws.
            UnitAttributeValue(
                unitId = lineValues[1],
                attributeId = lineValues[2],
                value = lineValues[3].notEmptyOrNull()
            )
        }
    }
}
