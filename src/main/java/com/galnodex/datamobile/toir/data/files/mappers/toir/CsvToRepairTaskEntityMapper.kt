/*
 * Builds a RepairTaskExchangeEntity directly from one semicolon-separated line, returning the
 * entity itself rather than an operation: fields 0 and 1 are stored as given, fields 2 and 3 pass
 * through notEmptyOrNull.
 */
package com.galnodex.datamobile.toir.data.files.mappers.toir

import com.galnodex.datamobile.toir.core.exceptions.WrongExchangeFormatException
import com.galnodex.datamobile.toir.core.mappers.SourceToDataMapper
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairTaskExchangeEntity
import com.galnodex.datamobile.toir.extensions.notEmptyOrNull

class CsvToRepairTaskEntityMapper : SourceToDataMapper<String, RepairTaskExchangeEntity> {
    @Throws(WrongExchangeFormatException::class)
    override fun map(from: String): RepairTaskExchangeEntity {
        // Unlike the wrap-based mappers, field 0 is the repair type id itself and is not passed
        // to wrap.
        val items = from.split(";")
        // A line with fewer than four fields makes items[3] throw IndexOutOfBoundsException from
        // List.get rather than the declared exception.
        return RepairTaskExchangeEntity(
            exchangeRepairTypeId = items[0],
            exchangeUnitId = items[1],
            exchangeNodeId = items[2].notEmptyOrNull(),
            exchangeComment = items[3].notEmptyOrNull(),
        )
    }
}
