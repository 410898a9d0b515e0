/*
 * Turns one semicolon-separated line into a NodeBarcode operation: field 0 goes to wrap, field 1
 * is the node id and field 2 the value through notEmptyOrNull.
 */
package com.galnodex.datamobile.toir.data.files.mappers.toir

import com.galnodex.datamobile.toir.core.exceptions.WrongExchangeFormatException
import com.galnodex.datamobile.toir.core.mappers.CsvToEntityMapper
import com.galnodex.datamobile.toir.data.models.toir.NodeBarcode
import com.galnodex.datamobile.toir.domain.entities.CsvLine
import com.galnodex.datamobile.toir.extensions.notEmptyOrNull

class CsvToNodeBarcodeEntityMapper : CsvToEntityMapper<NodeBarcode>() {
    @Throws(WrongExchangeFormatException::class)
    override fun map(from: String): CsvLine.ItemOperation<NodeBarcode> {
        // split keeps empty fields, so "op;n1;" still yields three items and field 2 is the empty
        // string.
        val items = from.split(";")
        return wrap(items.first()) {
            NodeBarcode(nodeId = items[1], value = items[2].notEmptyOrNull())
        }
    }
}
