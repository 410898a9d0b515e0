package com.galnodex.datamobile.toir.data.files.mappers.toir

import com.galnodex.datamobile.toir.core.exceptions.WrongExchangeFormatException
import com.galnodex.datamobile.toir.core.mappers.CsvToEntityMapper
import com.galnodex.datamobile.toir.data.models.toir.DefectLog
import com.galnodex.datamobile.toir.domain.entities.CsvLine
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import com.galnodex.datamobile.toir.extensions.notEmptyOrNull

/**
 * Маппер CSV в Журнал дефектов.
 */
class CsvToDefectLogEntityMapper : CsvToEntityMapper<DefectLog>() {

    @Throws(WrongExchangeFormatException::class)
    override fun map(from: String): CsvLine.ItemOperation<DefectLog> {
        val line = from.split(";")
        // Needs at least nine fields; indexes 1–8 are read.
        return wrap<DefectLog>(line.first()) {
            DefectLog(
                docNumber = line[1],
                time = line[2].toLong(),
                docId = line[3].notEmptyOrNull(),
                locationGuid = line[4],
                nodeGuid = line[5],
                createdBy = line[6].notEmptyOrNull(),
                state = line[7],
                textInfo = line[8].notEmptyOrNull(),
                exchangeStatus = ExchangeStatus.DOWNLOADED
            )
        }
    }
}
