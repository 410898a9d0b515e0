/*
 * Turns one semicolon-separated line into a RepairMaterialValue operation: field 0 goes to wrap,
 * and fields 1 and 2 are the repair type and material ids.
 */
package com.galnodex.datamobile.toir.data.files.mappers.toir

import com.galnodex.datamobile.toir.core.mappers.CsvToEntityMapper
import com.galnodex.datamobile.toir.data.models.toir.RepairMaterialValue
import com.galnodex.datamobile.toir.domain.entities.CsvLine

class CsvToRepairMaterialValueEntityMapper : CsvToEntityMapper<RepairMaterialValue>() {
    override fun map(from: String): CsvLine.ItemOperation<RepairMaterialValue> {
        val items = from.split(";")
        return wrap(items.first()) {
            // Quantity uses toFloatOrNull, so "2.5" gives 2.5 but "2,5" or an empty field gives
            // null.
            RepairMaterialValue(
                repairTypeId = items[1],
                materialId = items[2],
                quantity = items[3].toFloatOrNull(),
            )
        }
    }
}
