package com.galnodex.datamobile.toir.data.files.mappers.toir

import com.galnodex.datamobile.toir.core.exceptions.WrongExchangeFormatException
import com.galnodex.datamobile.toir.core.mappers.SourceToDataMapper
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairTaskExchangeEntity
import com.galnodex.datamobile.toir.extensions.notEmptyOrNull

class CsvToRepairTaskEntityMapper : SourceToDataMapper<String, RepairTaskExchangeEntity> {
    @Throws(WrongExchangeFormatException::class)
    override fun map(from: String): RepairTaskExchangeEntity {
        // Unlike the wrap-based mappers, field 0 is the code itself and is not passed to wrap;
        // acceptTimeMillis is kept as a string.
        val items = from.split(";")
        return RepairTaskExchangeEntity(
            code = items[0],
            car = items[1],
            accepterCode = items[2].notEmptyOrNull(),
            acceptTimeMillis = items[3].notEmptyOrNull(),
        )
    }
}
