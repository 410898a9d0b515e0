/*
 * Paging adapter for previews with two unconnected data paths. flow carries the given list as
 * ready-made PagingData. pager draws from a paging source whose loadPage always returns an empty
 * result with a total of 0. refresh does nothing.
 */
package com.galnodex.datamobile.toir.theme.preview

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.data.sources.pager.BasePagingSource
import com.galnodex.datamobile.toir.data.sources.pager.PagerAdapter
import com.galnodex.datamobile.toir.data.sources.pager.PagingResult
import kotlinx.coroutines.flow.flowOf

class PreviewPagerAdapter<Value : Any>(list: List<Value>) : PagerAdapter<Value> {
    /**
     * PagingData.from wraps the whole list as already loaded, so no paging source runs. A list of
     * 3 items shows 3 rows, and an empty list shows none.
     */
    override val flow = flowOf(PagingData.from(list))

    override val pager = Pager(
        config = PagingConfig(
            pageSize = 10,
            enablePlaceholders = true,
            prefetchDistance = 5,
            initialLoadSize = 10,
        ),
        pagingSourceFactory = {
            object : BasePagingSource<Value>() {
                override fun loadPage(offset: Int, limit: Int): Either<Failure, PagingResult<Value>> {
                    return PagingResult<Value>(
                        list = emptyList(),
                        totalCount = 0,
                    ).toRight()
                }
            }
        },
    )

    override fun refresh() = Unit
}
