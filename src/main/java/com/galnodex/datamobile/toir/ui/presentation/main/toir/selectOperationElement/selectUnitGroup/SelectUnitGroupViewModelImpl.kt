/*
 * Backs a screen for choosing a unit group: it pages unit groups from the database repository,
 * filtered by the current search text, and exposes them to the UI as models. Changing the search
 * text stores it and refreshes the pager. Filter changes and item selections are logged, then
 * passed on as events on the main dispatcher.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnitGroup

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map

import com.galnodex.datamobile.toir.core.logger.Logger
import com.galnodex.datamobile.toir.data.db.entities.toir.UnitGroupDbEntity
import com.galnodex.datamobile.toir.data.models.toir.UnitGroup
import com.galnodex.datamobile.toir.data.repositories.toir.UnitGroupDbRepository
import com.galnodex.datamobile.toir.data.sources.pager.ListPagerAdapter
import com.galnodex.datamobile.toir.data.sources.pager.PagerAdapter
import com.galnodex.datamobile.toir.domain.enums.toir.ToirElementFilter
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SelectUnitGroupViewModelImpl(
    private val unitGroupDbRepository: UnitGroupDbRepository,
    private val logger: Logger
) : SelectUnitGroupViewModel() {

    // Pagers
    private val unitGroupsPagerAdapter: PagerAdapter<UnitGroupDbEntity> = ListPagerAdapter(
        pageSize = 150,
        prefetchDistance = 150,
        coroutineScope = viewModelScope
    ) {
        // The lambda runs again on every refresh and reads searchValue at that moment, so each new
        // paging source uses the latest search text.
        unitGroupDbRepository.getPagingSource(searchText = searchValue)
    }
    /**
     * Each page is converted from database entities to UnitGroup models and cached in
     * viewModelScope, so collectors share the loaded pages.
     */
    override val unitGroupsPagerFlow: Flow<PagingData<UnitGroup>> = unitGroupsPagerAdapter.flow
        .map { pagedList -> pagedList.map { it.fromDbEntity() } }
        .cachedIn(viewModelScope)

    // Other
    override val componentName: String = "Выбор группы объектов ТОИР =>"
    override var searchValue: String? = null


    // Implementations
    override fun updateList() {
        unitGroupsPagerAdapter.refresh()
    }

    override fun changeSearchText(searchValue: String?) {
        // This must be assigned before updateList runs, because the refresh builds its source from
        // this field.
        this.searchValue = searchValue
        updateList()
    }

    override fun applyFilter(filter: ToirElementFilter) {
        // Log
        logger.writeUserActionIfEnabled("$componentName Фильтр изменён на: $filter")

        // The list itself is not re-filtered here; only the event carries the new filter.
        launchOnMain {
            sendEvent(
                SelectUnitGroupViewModel.Event.FilterChanged(
                    filter
                )
            )
        }
    }

    override fun selectUnitGroupItem(unitGroup: UnitGroup) {
        // Log
        logger.writeUserActionIfEnabled(
            "$componentName Выбран класс объектов",
            unitGroup
        )

        // Only the selected group's id goes into the event.
        launchOnMain {
            sendEvent(
                SelectUnitGroupViewModel.Event.UnitGroupSelected(
                    unitGroupId = unitGroup.id
                )
            )
        }
    }
}
