package com.galnodex.datamobile.toir.data.files.mappers.toir.checklist

import com.galnodex.datamobile.toir.core.mappers.CsvToEntityMapper
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistToStep
import com.galnodex.datamobile.toir.domain.entities.CsvLine

/** Маппер создания сущности [ChecklistToStep] из строки в формате CSV */
class CsvToChecklistToStepEntityMapper : CsvToEntityMapper<ChecklistToStep>() {

    override fun map(from: String): CsvLine.ItemOperation<ChecklistToStep> {
        val line = from.split(";")
        // Column 0 goes to wrap, and both ids stay strings. An empty or non-numeric column 3
        // throws NumberFormatException when position is parsed.
        return wrap(line.first()) {
            ChecklistToStep(
                checklistId = line[1],
                checklistStepId = line[2],
                position = line[3].toInt()
            )
        }
    }
}
