/*
 * Base for mappers that parse one CSV line string into a save or delete operation on a repair
 * document. Subclasses implement map and route their parsing through wrap, which checks the
 * operation code before building the entity.
 */
package com.galnodex.datamobile.toir.core.mappers

import com.galnodex.datamobile.toir.core.exceptions.WrongExchangeFormatException
import com.galnodex.datamobile.toir.domain.entities.RepairDocExchangeEntity
import com.galnodex.datamobile.toir.domain.entities.toir.RepairDocCsvLine.RepairDocOperation
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemOperation
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemOperation.DELETE
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemOperation.SAVE

abstract class CsvToRepairDocMapperAbstract : SourceToDataMapper<String, RepairDocOperation> {
    /**
     * Wrap function that add additional validation rules
     */
    @Throws(WrongExchangeFormatException::class)
    protected fun wrap(
        fileOperationCode: String,
        fn: () -> RepairDocExchangeEntity,
    ): RepairDocOperation {
        try {
            val operation = ExchangeItemOperation.byCode(fileOperationCode)
                ?: throw WrongExchangeFormatException("File operation must be + or -")
            val item = fn()
            // This when has no else branch, so it compiles only while SAVE and DELETE are the
            // enum's only entries; adding an entry breaks this line.
            return when (operation) {
                SAVE -> RepairDocOperation.SaveRepairDoc(item)
                DELETE -> RepairDocOperation.DeleteRepairDoc(item)
            }
        } catch (ignored: ArrayIndexOutOfBoundsException) {
            // Reading past the end of an array inside fn is reported as this format error.
            throw WrongExchangeFormatException("Wrong exchange format")
        }
    }

    @Throws(WrongExchangeFormatException::class)
    abstract override fun map(from: String): RepairDocOperation
}
