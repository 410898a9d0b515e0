/*
 * Turns one semicolon-separated CSV line into a Material. The first field goes to wrap, and fields
 * one and two give the id and the name.
 */
package com.galnodex.datamobile.toir.data.files.mappers.toir

import com.galnodex.datamobile.toir.core.mappers.CsvToEntityMapper
import com.galnodex.datamobile.toir.data.models.toir.Material
import com.galnodex.datamobile.toir.domain.entities.CsvLine

/**
 * Маппер CSV в материал.
 */
class CsvToMaterialEntityMapper : CsvToEntityMapper<Material>() {
    override fun map(from: String): CsvLine.ItemOperation<Material> {
        val line = from.split(";")

        return wrap(line.first()) {
            Material(
                id = line[1],
                name = line[2],
            )
        }
    }
}
