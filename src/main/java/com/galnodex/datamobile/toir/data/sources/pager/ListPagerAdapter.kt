/*
 * Wraps a Paging Pager whose factory stores each new source it creates, so refresh() invalidates
 * the latest one and the pager asks the factory for a fresh source, whose pages reach collectors
 * through flow.
 */
package com.galnodex.datamobile.toir.data.sources.pager

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import com.galnodex.datamobile.toir.core.functional.toRight
import kotlinx.coroutines.CoroutineScope

open class ListPagerAdapter<Value : Any>(
    val pageSize: Int,
    val prefetchDistance: Int,
    val coroutineScope: CoroutineScope,
    pagingSource: () -> PagingSource<Int, Value>,
) : PagerAdapter<Value> {

    // Пустой источник до первого создания источника пейджером
    private var source: PagingSource<Int, Value> = object : BasePagingSource<Value>() {
        // Placeholder that returns an empty page with a total of 0, so refresh() has a source to
        // call before collection starts.
        override fun loadPage(offset: Int, limit: Int) = PagingResult(emptyList<Value>(), 0).toRight()
    }

    /**
     * initialLoadSize equals pageSize, so the first page is as large as later ones and offsets
     * grow evenly.
     */
    final override val pager = Pager(
        config = PagingConfig(
            pageSize = pageSize,
            prefetchDistance = prefetchDistance,
            enablePlaceholders = true,
            initialLoadSize = pageSize
        ),
        pagingSourceFactory = {
            pagingSource().also { source = it }
        }
    )

    override val flow = pager.flow

    override fun refresh() {
        source.invalidate()
    }

}
