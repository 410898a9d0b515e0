package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList

/**
 * Получение ключа элемента списка [items] по его индексу с помощью функции [key].
 */
public class IndexedItemKey(
    private val key: (item: Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        // An index outside items throws from the list lookup.
        return key(items[index])
    }
}
