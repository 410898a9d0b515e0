/*
 * Feeds the measure book from a database pager whose repository paging source is filtered by the
 * current search text. Entities become Measure models, and the flow is cached in the view model
 * scope. A new search text is stored before the pager refreshes.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.measure

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map

import com.galnodex.datamobile.toir.data.db.entities.toir.MeasureDbEntity
import com.galnodex.datamobile.toir.data.models.toir.Measure
import com.galnodex.datamobile.toir.data.repositories.toir.MeasureDbRepository
import com.galnodex.datamobile.toir.data.sources.pager.ListPagerAdapter
import com.galnodex.datamobile.toir.data.sources.pager.PagerAdapter
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class MeasureBookViewModelImpl(
    measureDbRepository: MeasureDbRepository
) : MeasureBookViewModel() {

    private var searchText: String? = null

    /**
     * Loads 150 rows a page and prefetches 150 rows ahead; a null search text reaches the
     * repository as an empty string.
     */
    private val measuresPagerAdapter: PagerAdapter<MeasureDbEntity> = ListPagerAdapter(
        pageSize = 150,
        prefetchDistance = 150,
        coroutineScope = viewModelScope,
        pagingSource = {
            measureDbRepository.getPagingSource(searchText = searchText.orEmpty())
        }
    )

    /**
     * Mapping comes before cachedIn, so cached pages already hold Measure models and later
     * collectors share them.
     */
    override val measuresPagerFlow: Flow<PagingData<Measure>> = measuresPagerAdapter.flow
        .map { pager -> pager.map { it.fromDbEntity() } }
        .cachedIn(viewModelScope)


    override fun onSearchText(searchText: String?) {
        // Equal values, including two nulls, skip the refresh; sending "pump" twice refreshes
        // once.
        if (this.searchText != searchText) {
            this.searchText = searchText
            // Runs after the assignment, so a paging source built from the lambda reads the new
            // text.
            measuresPagerAdapter.refresh()
        }
    }
}
