/*
 * Parses one semicolon-separated CSV line into a ClassMeasure link. The first field goes to wrap,
 * and fields one and two supply the class and measure ids.
 */
package com.galnodex.datamobile.toir.data.files.mappers.toir

import com.galnodex.datamobile.toir.core.mappers.CsvToEntityMapper
import com.galnodex.datamobile.toir.data.models.toir.ClassMeasure
import com.galnodex.datamobile.toir.domain.entities.CsvLine

class CsvToClassMeasureEntityMapper : CsvToEntityMapper<ClassMeasure>() {
    override fun map(from: String): CsvLine.ItemOperation<ClassMeasure> {
        val line = from.split(";")
        return wrap(line.first()) {
            ClassMeasure(
                classId = line[1],
                measureId = line[2],
            )
        }
    }
}
