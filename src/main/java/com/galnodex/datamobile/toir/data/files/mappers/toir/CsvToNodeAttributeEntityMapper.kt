/*
 * Turns one semicolon-separated CSV line into a NodeAttribute. The first field goes to wrap, and
 * fields one and two give the id and the name.
 */
package com.galnodex.datamobile.toir.data.files.mappers.toir

import com.galnodex.datamobile.toir.core.mappers.CsvToEntityMapper
import com.galnodex.datamobile.toir.data.models.toir.NodeAttribute
import com.galnodex.datamobile.toir.domain.entities.CsvLine

class CsvToNodeAttributeEntityMapper : CsvToEntityMapper<NodeAttribute>() {
    override fun map(from: String): CsvLine.ItemOperation<NodeAttribute> {
        val line = from.split(";")
        return wrap(line.first()) {
            NodeAttribute(
                id = line[1],
                name = line[2],
            )
        }
    }
}
