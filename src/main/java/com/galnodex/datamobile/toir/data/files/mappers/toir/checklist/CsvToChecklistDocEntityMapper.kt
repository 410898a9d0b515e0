/*
 * Parses a semicolon-separated line into a ChecklistDoc wrapped in a CsvLine.ItemOperation. Column
 * 0 goes to wrap, columns 1 to 6 fill the fields, and status is always NEW whatever the line
 * holds.
 */
package com.galnodex.datamobile.toir.data.files.mappers.toir.checklist

import com.galnodex.datamobile.toir.extensions.notEmptyOrNull
import com.galnodex.datamobile.toir.core.mappers.CsvToEntityMapper
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc
import com.galnodex.datamobile.toir.domain.entities.CsvLine
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistDocStatus

/** Маппер создания сущности [ChecklistDoc] из строки в формате CSV */
class CsvToChecklistDocEntityMapper : CsvToEntityMapper<ChecklistDoc>() {

    override fun map(from: String): CsvLine.ItemOperation<ChecklistDoc> {
        // split keeps empty fields between separators, so blank columns keep their positions. A
        // line with fewer than seven columns throws when it is indexed past its end.
        val line = from.split(";")
        return wrap(line.first()) {
            // date becomes null when column 3 is not a valid Long, for example an empty column.
            ChecklistDoc(
                id = line[1],
                number = line[2],
                date = line[3].toLongOrNull(),
                unitId = line[4].notEmptyOrNull(),
                nodeId = line[5].notEmptyOrNull(),
                checklistId = line[6],
                status = ChecklistDocStatus.NEW
            )
        }
    }
}
