/*
 * Parses one semicolon-separated CSV line into a DefectLog entry. The first field is handed to
 * wrap, and the builder reads fields one to eight, so a line needs at least nine fields.
 */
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
        return wrap(line.first()) {
            // createdAt is parsed with toLong and throws on non-numeric text. userId, nodeId and
            // comment go through notEmptyOrNull. Every parsed entry gets DOWNLOADED as its
            // exchange status, whatever the line holds.
            DefectLog(
                id = line[1],
                createdAt = line[2].toLong(),
                userId = line[3].notEmptyOrNull(),
                typeId = line[4],
                unitId = line[5],
                nodeId = line[6].notEmptyOrNull(),
                description = line[7],
                comment = line[8].notEmptyOrNull(),
                exchangeStatus = ExchangeStatus.DOWNLOADED
            )
        }
    }
}
