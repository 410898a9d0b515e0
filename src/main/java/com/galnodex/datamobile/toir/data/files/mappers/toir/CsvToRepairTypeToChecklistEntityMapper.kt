/*
 * Turns one semicolon-separated line into a RepairTypeToChecklist link operation: field 0 goes to
 * wrap, field 1 is the repair type id and field 2 the checklist id, both verbatim.
 */
package com.galnodex.datamobile.toir.data.files.mappers.toir

import com.galnodex.datamobile.toir.core.mappers.CsvToEntityMapper
import com.galnodex.datamobile.toir.data.models.toir.RepairTypeToChecklist
import com.galnodex.datamobile.toir.domain.entities.CsvLine

class CsvToRepairTypeToChecklistEntityMapper : CsvToEntityMapper<RepairTypeToChecklist>() {
    override fun map(from: String): CsvLine.ItemOperation<RepairTypeToChecklist> {
        val items = from.split(";")
        return wrap(items.first()) {
            RepairTypeToChecklist(repairTypeId = items[1], checklistId = items[2])
        }
    }
}
