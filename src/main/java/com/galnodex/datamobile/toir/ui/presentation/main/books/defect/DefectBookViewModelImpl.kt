/*
 * Exposes a searchable, paged list of defect log records to the UI. The pager adapter builds
 * paging sources from the repository, filtered by the current search text. Its database entities
 * are mapped to DefectLog models and cached in viewModelScope, so collectors share one stream. A
 * new search text triggers a refresh.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.defect

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.galnodex.datamobile.toir.data.db.entities.toir.DefectLogDbEntityWithData
import com.galnodex.datamobile.toir.data.models.toir.DefectLog
import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository
import com.galnodex.datamobile.toir.data.sources.pager.ListPagerAdapter
import com.galnodex.datamobile.toir.data.sources.pager.PagerAdapter
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DefectBookViewModelImpl(
    defectLogDbRepository: DefectLogDbRepository
): DefectBookViewModel() {

    //region == Private properties ==
    private var searchText: String? = null

    /**
     * The factory reads searchText when it runs, so any source built after onSearchText uses the
     * new filter.
     */
    private val defectsPagerAdapter: PagerAdapter<DefectLogDbEntityWithData> = ListPagerAdapter(150, 150, viewModelScope) {
        defectLogDbRepository.getPagingSource(searchText)
    }
    //endregion

    //region == Overridden properties ==
    override val defectsPagerFlow: Flow<PagingData<DefectLog>> = defectsPagerAdapter.flow
        .map { pagingData -> pagingData.map { it.fromDbEntity() } }
        .cachedIn(viewModelScope)
    //endregion

    //region == View Model implementation ==
    override fun onSearchText(searchText: String?) {
        // Equal text, including null after null, skips the refresh, so a repeated query does not
        // reload the list.
        if(this.searchText != searchText) {
            // The field is set before refresh so the next paging source sees it.
            this.searchText = searchText
            defectsPagerAdapter.refresh()
        }
    }
    //endregion
}
