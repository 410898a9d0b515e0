/*
 * Classifies one parsed CSV line as a failure, a raw unparsable line, an item save or delete, or a
 * file-level operation.
 */
package com.galnodex.datamobile.toir.domain.entities

import com.galnodex.datamobile.toir.domain.enums.ExchangeFileOperationType

sealed class CsvLine<out Item> {

    data class WrongFileOperation<out Item>(val throwable: Throwable) : CsvLine<Item>()

    /**
     * Keeps the raw text of a line that produced no item.
     */
    data class WrongItem<out Item>(val line: String) : CsvLine<Item>()

    sealed class ItemOperation<out Item> : CsvLine<Item>() {

        data class DeleteItem<out Item>(val item: Item) : ItemOperation<Item>()

        data class SaveItem<out Item>(val item: Item) : ItemOperation<Item>()
    }

    data class FileOperation<out Item>(
        val type: ExchangeFileOperationType
    ) : CsvLine<Item>()
}
