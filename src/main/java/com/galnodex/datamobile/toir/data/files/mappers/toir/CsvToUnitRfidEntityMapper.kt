/*
 * Parses a semicolon-separated line into a UnitRfid from the unit id and tag value fields, passing
 * the first field to wrap.
 */
package com.galnodex.datamobile.toir.data.files.mappers.toir

import com.galnodex.datamobile.toir.core.mappers.CsvToEntityMapper
import com.galnodex.datamobile.toir.data.models.toir.UnitRfid
import com.galnodex.datamobile.toir.domain.entities.CsvLine
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import com.galnodex.datamobile.toir.extensions.notEmptyOrNull

class CsvToUnitRfidEntityMapper : CsvToEntityMapper<UnitRfid>() {

    override fun map(from: String): CsvLine.ItemOperation<UnitRfid> {
        val lineValues = from.split(";")
        return wrap(lineValues.first()) {
            // The exchange status is fixed to DOWNLOADED for every parsed record, whatever the
            // line holds.
            UnitRfid(
                unitId = lineValues[1],
                value = lineValues[2].notEmptyOrNull(),
                exchangeStatus = ExchangeStatus.DOWNLOADED
            )
        }
    }
}
