/*
 * Parses a semicolon-separated line into a Checklist wrapped in a CsvLine.ItemOperation. Column 0
 * goes to wrap, column 1 is the id and column 2 is the name.
 */
package com.galnodex.datamobile.toir.data.files.mappers.toir.checklist

import com.galnodex.datamobile.toir.core.mappers.CsvToEntityMapper
import com.galnodex.datamobile.toir.data.models.toir.checklist.Checklist
import com.galnodex.datamobile.toir.domain.entities.CsvLine
import com.galnodex.datamobile.toir.extensions.notEmptyOrNull

/** Маппер создания сущности [Checklist] из строки в формате CSV */
class CsvToChecklistEntityMapper : CsvToEntityMapper<Checklist>() {

    override fun map(from: String): CsvLine.ItemOperation<Checklist> {
        // A line with fewer than three columns throws when column 2 is read.
        val line = from.split(";")
        return wrap(line.first()) {
            Checklist(
                id = line[1],
                name = line[2].notEmptyOrNull()
            )
        }
    }
}
