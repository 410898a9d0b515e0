package com.galnodex.datamobile.toir.data.files.mappers.toir

import com.galnodex.datamobile.toir.core.mappers.CsvToEntityMapper
import com.galnodex.datamobile.toir.data.models.toir.Node
import com.galnodex.datamobile.toir.domain.entities.CsvLine
import com.galnodex.datamobile.toir.extensions.notEmptyOrNull

class CsvToNodeEntityMapper : CsvToEntityMapper<Node>() {
    override fun map(from: String): CsvLine.ItemOperation<Node> {
        val items = from.split(";")
        // Field 0 goes to wrap; id, unitId and name are stored verbatim, and only classId
        // passes through notEmptyOrNull.
        return wrap(items.first()) {
            Node(
                id = items[1],
                unitId = items[2],
                name = items[3],
                classId = items[4].notEmptyOrNull(),
            )
        }
    }
}
