/*
 * Lets a flow of paged checklist-document database rows be collected into a collector that expects
 * ChecklistDoc pages, by converting each item with fromDbEntity and passing the result on.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents

import androidx.paging.PagingData
import androidx.paging.map
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistDocDbEntityWithChecklist
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity

import kotlinx.coroutines.flow.FlowCollector

class ChecklistDocumentsMappingCollector<T: Any>(
    private val unsafeFlow: FlowCollector<PagingData<ChecklistDoc>>
) : FlowCollector<PagingData<ChecklistDocDbEntityWithChecklist>> {
    override suspend fun emit(value: PagingData<ChecklistDocDbEntityWithChecklist>) {
        // Paging's map converts items as pages load downstream, not during this call.
        val data = value.map<ChecklistDocDbEntityWithChecklist, ChecklistDoc> {
            it.fromDbEntity()
        }
        // Each incoming PagingData yields exactly one forwarded emission.
        unsafeFlow.emit(data)
    }
}
