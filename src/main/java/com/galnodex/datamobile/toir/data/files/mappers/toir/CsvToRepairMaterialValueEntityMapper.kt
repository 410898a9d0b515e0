package com.galnodex.datamobile.toir.data.files.mappers.toir

import com.galnodex.datamobile.toir.core.mappers.CsvToEntityMapper
import com.galnodex.datamobile.toir.data.models.toir.RepairMaterialValue
import com.galnodex.datamobile.toir.domain.entities.CsvLine

class CsvToRepairMaterialValueEntityMapper : CsvToEntityMapper<RepairMaterialValue>() {
    override fun map(from: String): CsvLine.ItemOperation<RepairMaterialValue> {
        val items = from.split(";")
        return wrap(items.first()) {
            RepairMaterialValue(
                taskId = items[1],
                materialNodeId = items[2],
                value = items[3].toFloatOrNull(),
            )
        }
    }
}
