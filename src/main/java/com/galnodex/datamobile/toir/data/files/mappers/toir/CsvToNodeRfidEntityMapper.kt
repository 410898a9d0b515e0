/*
 * Turns one semicolon-separated line into a NodeRfid operation: field 0 goes to wrap, field 1 is
 * the node id and field 2 the value through notEmptyOrNull.
 */
package com.galnodex.datamobile.toir.data.files.mappers.toir

import com.galnodex.datamobile.toir.core.exceptions.WrongExchangeFormatException
import com.galnodex.datamobile.toir.core.mappers.CsvToEntityMapper
import com.galnodex.datamobile.toir.data.models.toir.NodeRfid
import com.galnodex.datamobile.toir.domain.entities.CsvLine
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import com.galnodex.datamobile.toir.extensions.notEmptyOrNull

class CsvToNodeRfidEntityMapper : CsvToEntityMapper<NodeRfid>() {
    @Throws(WrongExchangeFormatException::class)
    override fun map(from: String): CsvLine.ItemOperation<NodeRfid> {
        val items = from.split(";")
        return wrap(items.first()) {
            // Every RFID built here is stamped ExchangeStatus.DOWNLOADED, whatever the line holds.
            NodeRfid(nodeId = items[1], value = items[2].notEmptyOrNull(), exchangeStatus = ExchangeStatus.DOWNLOADED)
        }
    }
}
