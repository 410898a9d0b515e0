/*
 * Sets out what the measure book screen needs from its view model: a flow of paged measures and a
 * search-text entry point, with events typed by the sealed Event.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.measure

import androidx.paging.PagingData

import com.galnodex.datamobile.toir.data.models.toir.Measure
import com.galnodex.datamobile.toir.ui.base.AppViewModel
import com.galnodex.datamobile.toir.ui.base.VMEvent

import kotlinx.coroutines.flow.Flow

abstract class MeasureBookViewModel : AppViewModel<MeasureBookViewModel.Event>() {
    sealed class Event : VMEvent

    abstract val measuresPagerFlow: Flow<PagingData<Measure>>
    abstract fun onSearchText(searchText: String?)
}
