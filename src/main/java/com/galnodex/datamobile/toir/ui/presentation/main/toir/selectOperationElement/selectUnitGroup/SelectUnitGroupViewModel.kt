/*
 * Declares what a unit-group selection view model must provide. That is a paged flow of groups and
 * the current search text. It also has operations to refresh, search, filter and select, and the
 * one-off events it sends to the screen.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnitGroup

import androidx.paging.PagingData
import com.galnodex.datamobile.toir.data.models.toir.UnitGroup
import com.galnodex.datamobile.toir.domain.enums.toir.ToirElementFilter
import com.galnodex.datamobile.toir.ui.base.AppViewModel
import com.galnodex.datamobile.toir.ui.base.VMEvent
import kotlinx.coroutines.flow.Flow

abstract class SelectUnitGroupViewModel : AppViewModel<SelectUnitGroupViewModel.Event>() {
    abstract val unitGroupsPagerFlow: Flow<PagingData<UnitGroup>>
    /**
     * This is nullable, matching changeSearchText, which also accepts null.
     */
    abstract val searchValue: String?
    abstract fun updateList()
    abstract fun changeSearchText(searchValue: String?)
    abstract fun applyFilter(filter: ToirElementFilter)
    abstract fun selectUnitGroupItem(unitGroup: UnitGroup)

    sealed class Event : VMEvent {
        data class FilterChanged(val filter: ToirElementFilter) : Event()
        // This event carries only the group's id, not the UnitGroup object passed to
        // selectUnitGroupItem.
        data class UnitGroupSelected(val unitGroupId: String) : Event()
    }
}
