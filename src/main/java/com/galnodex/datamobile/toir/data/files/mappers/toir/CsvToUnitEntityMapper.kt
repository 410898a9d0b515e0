package com.galnodex.datamobile.toir.data.files.mappers.toir

import com.galnodex.datamobile.toir.core.mappers.CsvToEntityMapper
import com.galnodex.datamobile.toir.data.models.toir.Unit
import com.galnodex.datamobile.toir.domain.entities.CsvLine
import com.galnodex.datamobile.toir.extensions.notEmptyOrNull

class CsvToUnitEntityMapper : CsvToEntityMapper<Unit>() {

    override fun map(from: String): CsvLine.ItemOperation<Unit> {
        // Five columns are expected: the wrap key, id, name, groupId and classId. Extra
        // trailing fields are ignored, and missing ones make indexing throw.
        val lineValues = from.split(";")
        return wrap(lineValues.first()) {
            Unit(
                id = lineValues[1],
                name = lineValues[2],
                groupId = lineValues[3].notEmptyOrNull(),
                classId = lineValues[4].notEmptyOrNull()
            )
        }
    }
}
