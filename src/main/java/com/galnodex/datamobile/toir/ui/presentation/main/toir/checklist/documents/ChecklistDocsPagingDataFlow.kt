/*
 * Wraps an untyped source flow as a Flow of checklist document PagingData, casting each value when
 * it is collected.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents

import androidx.paging.PagingData
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

class ChecklistDocsPagingDataFlow(
    val source: Flow<Any>
) : Flow<PagingData<ChecklistDoc>> {
    override suspend fun collect(
        collector: FlowCollector<PagingData<ChecklistDoc>>
    ) {
        // Only the PagingData type is checked at runtime, so a value of another type throws
        // ClassCastException here.
        source.map { pagingData ->
            pagingData as PagingData<ChecklistDoc>
        }.collect(collector)
    }
}
