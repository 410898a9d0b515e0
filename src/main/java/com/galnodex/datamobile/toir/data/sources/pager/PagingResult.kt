package com.galnodex.datamobile.toir.data.sources.pager

/**
 * Результат загрузки страницы значений
 * @param list Значение страницы
 * @param totalCount Общее кол-во значений во всех страницах
 */
data class PagingResult<Value : Any>(val list: List<Value>, val totalCount: Int)
