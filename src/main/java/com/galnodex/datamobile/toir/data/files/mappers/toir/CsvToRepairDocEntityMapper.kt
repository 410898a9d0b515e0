/*
 * Parses one semicolon-separated line into a RepairDocOperation: field 0 goes to wrap, fields 1 to
 * 5 fill a RepairDocExchangeEntity, and empty or non-numeric dates become null through
 * toLongOrNull.
 */
package com.galnodex.datamobile.toir.data.files.mappers.toir

import com.galnodex.datamobile.toir.core.mappers.CsvToRepairDocMapperAbstract
import com.galnodex.datamobile.toir.domain.entities.RepairDocExchangeEntity
import com.galnodex.datamobile.toir.domain.entities.toir.RepairDocCsvLine

class CsvToRepairDocEntityMapper : CsvToRepairDocMapperAbstract() {
    override fun map(from: String): RepairDocCsvLine.RepairDocOperation {
        val items = from.split(";")
        return wrap(items.first()) {
            RepairDocExchangeEntity(
                exchangeId = items[1],
                exchangeNumber = items[2],
                exchangeDate = items[3].toLongOrNull(),
                exchangeDateFinish = items[4].toLongOrNull(),
                exchangeUserGroupIds = items[5].toUserGroupIds().toMutableList()
            )
        }
    }

    /**
     * Strips brackets and double quotes, splits on commas and trims, so ["a", "b"] gives a and b,
     * while an empty field or [] gives a list holding one empty string.
     */
    private fun String.toUserGroupIds(): List<String> = this
        .replace(Regex("[\\[\\]\"]"), "")
        .split(",")
        .map { it.trim() }
}
