/*
 * Parses a semicolon-separated line into a UnitGroup, passing the first field to wrap and taking
 * id and name from fields two and three.
 */
package com.galnodex.datamobile.toir.data.files.mappers.toir

import com.galnodex.datamobile.toir.core.mappers.CsvToEntityMapper
import com.galnodex.datamobile.toir.data.models.toir.UnitGroup
import com.galnodex.datamobile.toir.domain.entities.CsvLine

class CsvToUnitGroupEntityMapper : CsvToEntityMapper<UnitGroup>() {

    override fun map(from: String): CsvLine.ItemOperation<UnitGroup> {
        val lineValues = from.split(";")
        return wrap(lineValues.first()) {
            // For "k;g1;Pumps", id is "g1" and name is "Pumps".
            UnitGroup(
                id = lineValues[1],
                name = lineValues[2]
            )
        }
    }
}
