/*
 * Turns one semicolon-separated CSV line into a DefectType. The first field is given to wrap, and
 * fields one and two become the id and the name.
 */
package com.galnodex.datamobile.toir.data.files.mappers.toir

import com.galnodex.datamobile.toir.core.mappers.CsvToEntityMapper
import com.galnodex.datamobile.toir.data.models.toir.DefectType
import com.galnodex.datamobile.toir.domain.entities.CsvLine

/**
 * Маппер CSV в тип дефекта.
 */
class CsvToDefectTypeEntityMapper : CsvToEntityMapper<DefectType>() {
    override fun map(from: String): CsvLine.ItemOperation<DefectType> {
        val line = from.split(";")

        return wrap(line.first()) {
            DefectType(
                id = line[1],
                name = line[2],
            )
        }
    }
}
