package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit

import androidx.paging.PagingData
import androidx.paging.map

import com.galnodex.datamobile.toir.data.models.toir.Unit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Флоу преобразования страниц единиц оборудования */
class SelectUnitViewModelImplUnitsPagingFlow(
    private val source: Flow<PagingData<Unit>>
) : Flow<PagingData<Unit>> {

    override suspend fun collect(collector: FlowCollector<PagingData<Unit>>) {
        // Every PagingData from source is mapped with a freshly created unitsPagerTransform(), so
        // no transform instance is shared between emissions.
        source.collect { pagingData ->
            val pagingDataTransform = pagingData.map(unitsPagerTransform())
            collector.emit(pagingDataTransform)
        }
    }
}
