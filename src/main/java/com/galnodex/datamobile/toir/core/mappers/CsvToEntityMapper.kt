/*
 * Base for mappers that parse one CSV line string into a save or delete operation on an item.
 * Subclasses implement map and call wrap with the line's operation code and a lambda that builds
 * the item.
 */
package com.galnodex.datamobile.toir.core.mappers

import com.galnodex.datamobile.toir.core.exceptions.WrongExchangeFormatException
import com.galnodex.datamobile.toir.domain.entities.CsvLine
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemOperation
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemOperation.SAVE

abstract class CsvToEntityMapper<Item> :
    SourceToDataMapper<String, CsvLine.ItemOperation<Item>> {

    @Throws(WrongExchangeFormatException::class)
    protected fun wrap(
        fileOperationCode: String,
        fn: () -> Item,
    ): CsvLine.ItemOperation<Item> {
        try {
            val operation = ExchangeItemOperation.byCode(fileOperationCode)
                ?: throw WrongExchangeFormatException("File operation must be + or -")
            // fn runs only after the code resolves, so an unknown code fails before the item is
            // built.
            val fileItem = fn()
            return when (operation == SAVE) {
                true -> CsvLine.ItemOperation.SaveItem(fileItem)
                else -> CsvLine.ItemOperation.DeleteItem(fileItem)
            }
        } catch (ignored: ArrayIndexOutOfBoundsException) {
            // Array index errors thrown inside fn become this format error.
            throw WrongExchangeFormatException("Wrong exchange format")
        }
    }

    @Throws(WrongExchangeFormatException::class)
    abstract override fun map(from: String): CsvLine.ItemOperation<Item>
}
