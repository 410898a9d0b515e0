/*
 * Backs a material list screen with paged, searchable data and barcode lookup. A pager adapter
 * builds a new repository paging source from the current search text on each refresh. Its database
 * entity pages are mapped to Material and cached in viewModelScope. Barcode scans run the finder
 * on IO and report progress, failure or matches as events.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.material

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map

import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.logger.Logger
import com.galnodex.datamobile.toir.data.db.entities.toir.MaterialDbEntity
import com.galnodex.datamobile.toir.data.models.toir.Material
import com.galnodex.datamobile.toir.data.repositories.toir.MaterialDbRepository
import com.galnodex.datamobile.toir.data.sources.pager.ListPagerAdapter
import com.galnodex.datamobile.toir.data.sources.pager.PagerAdapter
import com.galnodex.datamobile.toir.domain.usecases.toir.MaterialListByBarcodeFinder
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class MaterialBookViewModelImpl(
    materialDbRepository: MaterialDbRepository,
    private val materialListByBarcodeFinder: MaterialListByBarcodeFinder,
    private val logger: Logger
) : MaterialBookViewModel() {
    override val screenState: MaterialBookScreenState = createMaterialBookScreenState()

    override val componentName: String = "Справочник материалов =>"
    /**
     * Read by the paging source factory on each refresh, so it must be assigned before refresh()
     * is called; null reaches the repository as an empty string.
     */
    private var searchText: String? = null
    /**
     * Page size and prefetch distance are both 150 items (30 * 5).
     */
    private val materialsPagerAdapter: PagerAdapter<MaterialDbEntity> = ListPagerAdapter(
        pageSize = 30 * 5,
        prefetchDistance = 30 * 5,
        coroutineScope = viewModelScope
    ) {
        materialDbRepository.getPagingSource(searchText = searchText.orEmpty())
    }

    /**
     * cachedIn keeps the mapped pages in viewModelScope so new collectors share the already loaded
     * pages instead of restarting the load.
     */
    override val materialPagerFlow: Flow<PagingData<Material>> =
        materialsPagerAdapter.flow.map { pagingData ->
            pagingData.map { it.fromDbEntity() }
        }.cachedIn(viewModelScope)

    override fun onSearchTextChanged(searchText: String?) {
        // Skips the refresh when the text is unchanged, e.g. the same query or null twice, so the
        // list is not reloaded for nothing.
        if (this.searchText != searchText) {
            this.searchText = searchText
            materialsPagerAdapter.refresh()
        }
    }

    override fun onBarcodeScanned(barcodeData: BarcodeData) {
        logger.writeActionIfEnabled("$componentName Отсканирован ШК", barcodeData)
        launchOnMain {
            sendEvent(Event.SearchMaterial.InProcess)
            // Only the lookup runs on IO; the events below are sent from the main coroutine.
            val either = withIo { materialListByBarcodeFinder.run(barcodeData) }

            if (either is Either.Left) {
                logger.writeActionIfEnabled(
                    "$componentName Ошибка поиска материалов по ШК по причине: ${either.a}"
                )
                sendEvent(Event.SearchMaterial.Failed(either.a))
            }

            // On success, Finished is sent before the result event, so the in-process state ends
            // first.
            if (either is Either.Right) {
                val materials = either.b
                sendEvent(Event.SearchMaterial.Finished)
                handleFoundMaterials(barcodeData, materials)
            }
        }
    }

    private suspend fun handleFoundMaterials(barcodeData: BarcodeData, materials: List<Material>) {
        // Example: two matches send FoundList with both, one match sends FoundItem with that
        // material, and none reports the scanned barcode value.
        when (materials.size) {
            0 -> sendEvent(Event.SearchMaterialResult.NothingFoundByBarcode(barcodeData.value))
            1 -> sendEvent(Event.SearchMaterialResult.FoundItem(materials.first()))
            else -> sendEvent(Event.SearchMaterialResult.FoundList(materials))
        }
    }
}
