/*
 * Parses one semicolon-separated line into a UnitAttribute: the first field goes to wrap, and the
 * second and third become id and name.
 */
package com.galnodex.datamobile.toir.data.files.mappers.toir

import com.galnodex.datamobile.toir.core.mappers.CsvToEntityMapper
import com.galnodex.datamobile.toir.data.models.toir.UnitAttribute
import com.galnodex.datamobile.toir.domain.entities.CsvLine

class CsvToUnitAttributeEntityMapper : CsvToEntityMapper<UnitAttribute>() {

    override fun map(from: String): CsvLine.ItemOperation<UnitAttribute> {
        val lineValues = from.split(";")
        return wrap(lineValues.first()) {
            // For "k;7;Color", id is "7" and name is "Color".
            UnitAttribute(
                id = lineValues[1],
                name = lineValues[2]
            )
        }
    }
}
