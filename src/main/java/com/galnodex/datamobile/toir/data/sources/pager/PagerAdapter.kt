package com.galnodex.datamobile.toir.data.sources.pager

import androidx.paging.Pager
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

interface PagerAdapter<Value : Any> {

    val pager: Pager<Int, Value>
    /**
     * After refresh the pager builds a new source and emits reloaded data here.
     */
    val flow: Flow<PagingData<Value>>

    /*
     Осовобождаем кэш раб(!) (не путать с кэшем просмотра)
     и обновляем показываемые данные минуя кэш(?)
    */
    fun refresh()
}
