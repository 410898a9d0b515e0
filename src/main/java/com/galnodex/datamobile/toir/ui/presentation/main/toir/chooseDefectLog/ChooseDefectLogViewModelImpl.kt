/*
 * Backs a defect-log picker by paging defect logs from the local database, filtered by an optional
 * unit and node plus the current search text, and mapping each row to a DefectLog. A search change
 * refreshes the pager, and the pager's source lambda reads searchText each time it builds a
 * source. A barcode scan is formatted, then looked up as a defect, and the result reaches the UI
 * only as events, with Finished sent before the outcome.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.chooseDefectLog

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.db.entities.toir.DefectLogDbEntityWithData
import com.galnodex.datamobile.toir.data.models.toir.DefectLog
import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository
import com.galnodex.datamobile.toir.data.sources.pager.ListPagerAdapter
import com.galnodex.datamobile.toir.data.sources.pager.PagerAdapter
import com.galnodex.datamobile.toir.domain.usecases.BarcodeFormatter
import com.galnodex.datamobile.toir.domain.usecases.toir.GetDefectByBarcodeUseCase
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ChooseDefectLogViewModelImpl(
    private val unitId: String?,
    private val nodeId: String?,
    private val getDefectByBarcodeUseCase: GetDefectByBarcodeUseCase,
    private val defectLogDbRepository: DefectLogDbRepository,
    private val barcodeFormatter: BarcodeFormatter,
) : ChooseDefectLogViewModel() {
    override var searchText: String? = null

    /**
     * The source is chosen on each refresh: a non-empty node uses the unit-and-node query and
     * requires a non-null unitId; otherwise a non-empty unit uses the unit query; otherwise all
     * logs are paged.
     */
    private val defectsPagerAdapter: PagerAdapter<DefectLogDbEntityWithData> =
        ListPagerAdapter(150, 150, viewModelScope) {
            if (!nodeId.isNullOrEmpty()) {
                defectLogDbRepository.getPagingSourceByUnitAndNode(
                    searchText,
                    unitId!!,
                    nodeId,
                )
            } else if (!unitId.isNullOrEmpty()) {
                defectLogDbRepository.getPagingSourceByUnit(searchText, unitId)
            } else {
                defectLogDbRepository.getPagingSource(searchText)
            }
        }

    /**
     * cachedIn keeps the mapped pages in viewModelScope, so new collectors share the loaded pages
     * instead of restarting paging.
     */
    override val defectsPagerFlow: Flow<PagingData<DefectLog>> = defectsPagerAdapter.flow
        .map { it.map { item -> item.fromDbEntity() } }
        .cachedIn(viewModelScope)

    override fun onSearchText(searchText: String?) {
        // Reloads only on a real change; null and an empty string count as different.
        if(this.searchText != searchText) {
            this.searchText = searchText
            defectsPagerAdapter.refresh()
        }
    }

    override fun onBarcodeScanned(barcodeData: BarcodeData) {
        launchOnMain {
            sendEvent(Event.ScanBarcode.InProcess)
            val result = withIo {
                // A formatter failure leaves the withIo block early as the result, skipping the
                // lookup.
                val barcode = when (val barcodeResult = barcodeFormatter.run(barcodeData)) {
                    is Either.Left -> return@withIo Either.Left(barcodeResult.a)
                    is Either.Right -> barcodeResult.b
                }
                getDefectByBarcodeUseCase.run(
                    GetDefectByBarcodeUseCase.Params(barcode.rawBarcode)
                )
            }

            when(result){
                is Either.Left -> {
                    sendEvent(Event.ScanBarcode.Finished)
                    // ItemNotFound becomes DefectNotFound, and any other failure goes out as
                    // Event.Failed.
                    if(result.a is Failure.LocalDb.ItemNotFound)
                        sendEvent(Event.ScanBarcode.DefectNotFound)
                    else
                        sendEvent(Event.Failed(result.a))
                }
                is Either.Right -> {
                    sendEvent(Event.ScanBarcode.Finished)
                    sendEvent(Event.ScanBarcode.DefectFound(result.b))
                }
            }
        }
    }
}
