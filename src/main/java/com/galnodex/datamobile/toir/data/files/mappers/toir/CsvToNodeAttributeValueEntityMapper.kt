/*
 * Turns one semicolon-separated line into a NodeAttributeValue operation: field 0 goes to wrap,
 * and fields 1 to 3 become node id, attribute id and value, with the value passed through
 * notEmptyOrNull.
 */
package com.galnodex.datamobile.toir.data.files.mappers.toir

import com.galnodex.datamobile.toir.core.mappers.CsvToEntityMapper
import com.galnodex.datamobile.toir.data.models.toir.NodeAttributeValue
import com.galnodex.datamobile.toir.domain.entities.CsvLine
import com.galnodex.datamobile.toir.extensions.notEmptyOrNull

class CsvToNodeAttributeValueEntityMapper : CsvToEntityMapper<NodeAttributeValue>() {
    override fun map(from: String): CsvLine.ItemOperation<NodeAttributeValue> {
        val items = from.split(";")
        return wrap(items.first()) {
            NodeAttributeValue(nodeId = items[1], attributeId = items[2], value = items[3].notEmptyOrNull())
        }
    }
}
