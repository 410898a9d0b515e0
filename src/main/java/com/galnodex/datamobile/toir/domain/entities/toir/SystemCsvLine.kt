/*
 * Either an update for an item, pairing its id with an outId, or an error for an item that also
 * carries a message.
 */
package com.galnodex.datamobile.toir.domain.entities.toir

import com.galnodex.datamobile.toir.domain.enums.toir.SystemItemType

sealed class SystemCsvLine {
    data class UpdateItem(
        val itemType: SystemItemType,
        val id: String,
        val outId: String
    ) : SystemCsvLine()

    /**
     * A when over SystemCsvLine must handle both subclasses.
     */
    data class ErrorItem(
        val type: SystemItemType,
        val id: String,
        val outId: String,
        val errorMessage: String
    ) : SystemCsvLine()
}
