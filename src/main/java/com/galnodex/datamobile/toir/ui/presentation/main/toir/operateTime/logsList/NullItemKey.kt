package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList

/**
 * Функция получения типа содержимого элемента списка, всегда возвращает null.
 */
internal val NullItemKey: (Any?) -> Any? = { null }
