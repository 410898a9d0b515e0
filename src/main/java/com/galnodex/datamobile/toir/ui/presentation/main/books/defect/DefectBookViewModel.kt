/*
 * Declares the defect book view model: a flow of paged defect log entries, a search text input
 * that accepts null, and a sealed event type with no cases.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.defect

import androidx.paging.PagingData
import com.galnodex.datamobile.toir.data.models.toir.DefectLog
import com.galnodex.datamobile.toir.ui.base.AppViewModel
import com.galnodex.datamobile.toir.ui.base.VMEvent
import kotlinx.coroutines.flow.Flow

abstract class DefectBookViewModel: AppViewModel<DefectBookViewModel.Event>() {
    abstract val defectsPagerFlow: Flow<PagingData<DefectLog>>

    abstract fun onSearchText(searchText: String?)

    sealed class Event: VMEvent
}
