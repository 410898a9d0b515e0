/*
 * Turns one semicolon-separated line into a RepairType operation: field 0 goes to wrap, then
 * fields 1 to 3 become id, name and unit group id, all stored verbatim.
 */
package com.galnodex.datamobile.toir.data.files.mappers.toir

import com.galnodex.datamobile.toir.core.mappers.CsvToEntityMapper
import com.galnodex.datamobile.toir.data.models.toir.RepairType
import com.galnodex.datamobile.toir.domain.entities.CsvLine

class CsvToRepairTypeEntityMapper : CsvToEntityMapper<RepairType>() {
    override fun map(from: String): CsvLine.ItemOperation<RepairType> {
        val items = from.split(";")
        return wrap(items.first()) {
            RepairType(id = items[1], name = items[2], unitGroupId = items[3])
        }
    }
}
