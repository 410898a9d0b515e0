/*
 * Classifies one line of a system exchange file: field 0 names the item type, field 3 is a result
 * code choosing an update or error entry, and an unmatched type or code raises
 * WrongExchangeFormatException.
 */
package com.galnodex.datamobile.toir.data.files.mappers.toir

import com.galnodex.datamobile.toir.core.exceptions.WrongExchangeFormatException
import com.galnodex.datamobile.toir.core.mappers.SourceToDataMapper
import com.galnodex.datamobile.toir.domain.entities.toir.SystemCsvLine
import com.galnodex.datamobile.toir.domain.enums.toir.SystemItemType
import java.io.IOException

class CsvToSystemItemMapper : SourceToDataMapper<String, SystemCsvLine> {
    @Throws(WrongExchangeFormatException::class, IOException::class)
    override fun map(from: String): SystemCsvLine {
        val items = from.split(";")
        // Only the letters of field 0 are compared, case-insensitively, so "Abc_1" matches a type
        // of abc; the first matching entry wins.
        val fileType = SystemItemType.entries.find { it.type.equals(items[0].filter { letter -> letter.isLetter() }, ignoreCase = true) }
            ?: throw WrongExchangeFormatException("Type of system file line is not matched")
        // toIntOrNull does not trim, so " 1" is rejected here as well.
        val result = items[3].toIntOrNull() ?: throw WrongExchangeFormatException("Result of system file line is not correct")
        return when (result) {
            1 -> SystemCsvLine.UpdateItem(
                itemType = fileType,
                id = items[1],
                outId = items[2],
            )
            // Only error lines read field 4, so update lines may have just four fields.
            0 -> SystemCsvLine.ErrorItem(
                type = fileType,
                id = items[1],
                outId = items[2],
                errorMessage = items[4],
            )
            else -> throw WrongExchangeFormatException("Result of system file line is not correct")
        }
    }
}
