/*
 * Turns one semicolon-separated CSV line into a Measure. The first field goes to wrap, and fields
 * one and two give the id and the name.
 */
package com.galnodex.datamobile.toir.data.files.mappers.toir

import com.galnodex.datamobile.toir.core.mappers.CsvToEntityMapper
import com.galnodex.datamobile.toir.data.models.toir.Measure
import com.galnodex.datamobile.toir.domain.entities.CsvLine

/**
 * Маппер CSV в еденицу измерения.
 */
class CsvToMeasureEntityMapper : CsvToEntityMapper<Measure>() {
    override fun map(from: String): CsvLine.ItemOperation<Measure> {
        val line = from.split(";")

        return wrap(line.first()) {
            Measure(
                id = line[1],
                name = line[2],
            )
        }
    }
}
