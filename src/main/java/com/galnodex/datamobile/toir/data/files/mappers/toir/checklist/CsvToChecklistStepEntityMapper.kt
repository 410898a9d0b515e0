/*
 * Parses a semicolon-separated line into a ChecklistStep wrapped in a CsvLine.ItemOperation.
 * Column 0 goes to wrap, and columns 1 to 4 give the id, name, description and data type id.
 */
package com.galnodex.datamobile.toir.data.files.mappers.toir.checklist

import com.galnodex.datamobile.toir.core.mappers.CsvToEntityMapper
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistStep
import com.galnodex.datamobile.toir.domain.entities.CsvLine
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistStepDataType
import com.galnodex.datamobile.toir.extensions.notEmptyOrNull

/** Маппер создания сущности [ChecklistStep] из строки в формате CSV */
class CsvToChecklistStepEntityMapper : CsvToEntityMapper<ChecklistStep>() {

    override fun map(from: String): CsvLine.ItemOperation<ChecklistStep> {
        val line = from.split(";")
        return wrap(line.first()) {
            // Column 4 must parse as an Int, because toInt throws NumberFormatException on empty
            // or non-numeric text. A number that getById maps to null falls back to WITHOUT_TYPE.
            ChecklistStep(
                id = line[1],
                name = line[2].notEmptyOrNull(),
                description = line[3].notEmptyOrNull(),
                dataType = ChecklistStepDataType.getById(line[4].toInt()) ?: ChecklistStepDataType.WITHOUT_TYPE
            )
        }
    }
}
