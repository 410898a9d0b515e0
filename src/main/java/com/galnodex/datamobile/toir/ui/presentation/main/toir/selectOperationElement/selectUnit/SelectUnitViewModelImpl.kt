/*
 * Backs the screen for choosing a maintenance unit: it pages units from the local database, finds
 * units by barcode, NFC or RFID scans, and routes the chosen unit onward through UI events. The
 * pager's source lambda reads the current rfidFilter and searchValue each time the pager
 * refreshes, so those fields must be set before refresh() is called. Every scan follows the same
 * path: InProcess, a use case on the IO dispatcher, then Failed or Finished. A Finished result is
 * followed by a not-found, multiple-match or selection step. handleFoundUnits and unitSelected are
 * shared by all the scan paths and by the list taps.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map

import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.logger.Logger
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.entities.toir.UnitDbEntityWithData
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.models.toir.Unit
import com.galnodex.datamobile.toir.data.repositories.toir.UnitDbRepository
import com.galnodex.datamobile.toir.data.sources.pager.ListPagerAdapter
import com.galnodex.datamobile.toir.data.sources.pager.PagerAdapter
import com.galnodex.datamobile.toir.domain.entities.NfcData
import com.galnodex.datamobile.toir.domain.entities.RfidData
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.domain.enums.ExchangeType
import com.galnodex.datamobile.toir.domain.enums.toir.ToirElementFilter
import com.galnodex.datamobile.toir.domain.enums.toir.ToirRouteDestination
import com.galnodex.datamobile.toir.domain.enums.toir.UnitRfidFilter
import com.galnodex.datamobile.toir.domain.usecases.toir.CheckNodesByUnitIdExistsUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.GetUnitsByBarcodeUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.GetUnitsByNfcUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.GetUnitsByRfidUseCase
import com.galnodex.datamobile.toir.domain.usecases.unload.UnloadBookItemPhotosToFtpUseCase
import com.galnodex.datamobile.toir.domain.usecases.unload.UnloadBookItemPhotosToYandexDiskUseCase
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity
import com.galnodex.datamobile.toir.extensions.generateOperationId

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SelectUnitViewModelImpl(
    private val routeDestination: ToirRouteDestination,
    private val sortingUnitGroupId: String?,
    private val unitDbRepository: UnitDbRepository,
    private val getUnitsByBarcodeUseCase: GetUnitsByBarcodeUseCase,
    private val getUnitsByNfcUseCase: GetUnitsByNfcUseCase,
    private val getUnitsByRfidUseCase: GetUnitsByRfidUseCase,
    private val checkNodesByUnitIdExistsUseCase: CheckNodesByUnitIdExistsUseCase,
    private val logger: Logger,
    private val settingsManager: SettingsManager,
    private val unloadBookItemPhotosToFtpUseCase: UnloadBookItemPhotosToFtpUseCase,
    private val unloadBookItemPhotosToYandexDiskUseCase: UnloadBookItemPhotosToYandexDiskUseCase,
) : SelectUnitViewModel() {

    /**
     * Current search text, or null. Refreshes of the pager read it, so changing it alone does not
     * reload the list.
     */
    override var searchValue: String? = null
    /**
     * Prefix for every log message written by this view model.
     */
    override val componentName = "Выбор объекта ТОИР =>"
    /**
     * Used only by the SEARCH_RFID paging source. It starts with all data and changes only through
     * applyRfidFilter.
     */
    private var rfidFilter = UnitRfidFilter.ALL_DATA

    /**
     * The lambda builds a new paging source on each refresh. SEARCH_RFID uses the RFID filter and
     * ignores the group. Otherwise a non-empty group id picks the group source. A null or empty id
     * falls back to the whole unit table. All three sources also take searchValue.
     */
    private val unitEntitiesPagerAdapter: PagerAdapter<UnitDbEntityWithData> =
        ListPagerAdapter(150, 150, viewModelScope) {
            if (routeDestination == ToirRouteDestination.SEARCH_RFID)
                unitDbRepository.getPagingSourceByRfidFilter(rfidFilter, searchValue)
            else
                if (!sortingUnitGroupId.isNullOrEmpty())
                    unitDbRepository.getPagingSourceByGroup(sortingUnitGroupId, searchValue)
                else
                    unitDbRepository.getPagingSource(searchValue)
        }

    /**
     * Converts each database row to the Unit model. cachedIn keeps the loaded pages in
     * viewModelScope, so a collector that subscribes again gets the cached data instead of a new
     * load.
     */
    override val unitsPagerFlow: Flow<PagingData<Unit>> =
        unitEntitiesPagerAdapter.flow.map { pagingData ->
            pagingData.map { unitDbEntityWithData ->
                unitDbEntityWithData.fromDbEntity()
            }
        }.cachedIn(viewModelScope)

    /**
     * A getter, so the list is rebuilt from the current settings on every read.
     */
    override val menuItems: List<UnitBookAdditionalMenuItem>
        get() {
            return buildList {
                // Image export is offered only when exchange goes through FTP or Yandex Disk. Any
                // other exchange type gives an empty menu.
                if (arrayOf(ExchangeType.FTP, ExchangeType.YANDEX_DISK)
                        .contains(settingsManager.exchange.exchangeType)
                ) {
                    add(UnitBookAdditionalMenuItem.EXPORT_IMAGES)
                }
            }
        }

    /**
     * Logs the change and forwards it as an event, even if the filter is unchanged. It does not
     * refresh this pager.
     */
    override fun applyToirElementFilter(filter: ToirElementFilter) {
        val logAction = "$componentName Фильтр изменён на: $filter"
        logger.writeUserActionIfEnabled(logAction)
        launchOnMain {
            sendEvent(Event.ToirElementFilterChanged(filter))
        }
    }

    override fun applyRfidFilter(filter: UnitRfidFilter) {
        val logAction = "$componentName RFID-фильтр изменён на: $filter"
        logger.writeUserActionIfEnabled(logAction)
        // Choosing the current filter again only writes the log. The event is sent from a launched
        // coroutine, but the field update and refresh run right away. The refresh therefore
        // already sees the new filter when the paging source lambda runs.
        if (rfidFilter != filter) {
            launchOnMain {
                sendEvent(Event.RfidFilterChanged(filter))
            }
            rfidFilter = filter
            unitEntitiesPagerAdapter.refresh()
        }
    }

    /**
     * The value is stored first because the paging source lambda reads the field during the
     * refresh.
     */
    override fun changeSearchText(searchValue: String?) {
        this.searchValue = searchValue
        updateList()
    }

    override fun updateList() {
        unitEntitiesPagerAdapter.refresh()
    }

    /**
     * Matches selectUnitFromList apart from the log text. Both hand the id to unitSelected.
     */
    override fun selectUnitItem(unit: Unit) {
        val logAction = "$componentName Выбран объект"
        logger.writeUserActionIfEnabled(logAction, unit)
        unitSelected(unitId = unit.id)
    }

    override fun selectUnitFromList(unit: Unit) {
        val logAction = "$componentName Выбран объект из списка"
        logger.writeUserActionIfEnabled(logAction, unit)
        unitSelected(unitId = unit.id)
    }

    override fun onBarcodeScanned(barcodeData: BarcodeData) {
        val logAction = "$componentName Отсканирован ШК"
        logger.writeActionIfEnabled(logAction, barcodeData)
        launchOnMain {
            // InProcess always comes first. Exactly one of Failed or Finished follows, because the
            // Either is either Left or Right.
            sendEvent(Event.SearchUnits.InProcess)
            val either = withIo {
                getUnitsByBarcodeUseCase.run(GetUnitsByBarcodeUseCase.Params(barcodeData))
            }
            if (either is Either.Left) {
                val error = either.a
                val logError =
                    "$componentName Ошибка поиска объектов по ШК по причине: $error"
                logger.writeActionIfEnabled(logError)
                sendEvent(Event.SearchUnits.Failed(error))
            }
            // Finished is sent before the outcome event, so it closes the progress state before
            // any dialog or navigation. OneUnitFound is wrapped in a one-item list so it takes the
            // same path as a list of matches.
            if (either is Either.Right) {
                val result = either.b
                sendEvent(Event.SearchUnits.Finished)
                when (result) {
                    is GetUnitsByBarcodeUseCase.Result.NotFound -> {
                        // The not-found event carries the raw scanned barcode value for display.
                        sendEvent(Event.SearchUnits.NotFoundByBarcode(barcodeData.value))
                    }

                    is GetUnitsByBarcodeUseCase.Result.ManyUnitsFound ->
                        handleFoundUnits(result.units)

                    is GetUnitsByBarcodeUseCase.Result.OneUnitFound ->
                        handleFoundUnits(listOf(result.unit))
                }
            }
        }
    }

    override fun onNfcRead(nfcData: NfcData) {
        val logAction = "$componentName Отсканирован NFC"
        logger.writeActionIfEnabled(logAction, nfcData)
        launchOnMain {
            sendEvent(Event.SearchUnits.InProcess)
            val either = withIo {
                getUnitsByNfcUseCase.run(GetUnitsByNfcUseCase.Params(nfcData))
            }
            if (either is Either.Left) {
                val error = either.a
                val logError =
                    "$componentName Ошибка поиска объектов по NFC по причине: $error"
                logger.writeActionIfEnabled(logError)
                sendEvent(Event.SearchUnits.Failed(error))
            }
            if (either is Either.Right) {
                val units = either.b
                sendEvent(Event.SearchUnits.Finished)
                // An empty result reports every NFC record's message, joined with the default ", "
                // separator. For example, records with messages "A" and "B" give "A, B". That
                // event is sent from a separate coroutine.
                if (units.isEmpty()) launchOnMain { sendEvent(Event.SearchUnits.NotFoundByNfc(nfcData.records.joinToString { it.message })) }
                else handleFoundUnits(units)
            }
        }
    }

    override fun onRfidRead(rfidData: RfidData) {
        val logAction = "$componentName Отсканирован RFID"
        logger.writeActionIfEnabled(logAction, rfidData)
        // The scan is handled only if the first ticket has a non-null EPC id. Otherwise nothing is
        // sent, not even InProcess. The use case still receives the whole rfidData, and the EPC id
        // is used only in the not-found message.
        rfidData.tickets.firstOrNull()?.epcId?.let { epcId ->
            launchOnMain {
                sendEvent(Event.SearchUnits.InProcess)
                val either = withIo {
                    getUnitsByRfidUseCase.run(GetUnitsByRfidUseCase.Params(rfidData))
                }
                if (either is Either.Left) {
                    val error = either.a
                    val logError =
                        "$componentName Ошибка поиска объектов по RFID по причине: $error"
                    logger.writeActionIfEnabled(logError)
                    sendEvent(Event.SearchUnits.Failed(error))
                }
                if (either is Either.Right) {
                    val units = either.b
                    sendEvent(Event.SearchUnits.Finished)
                    // Only the first ticket's EPC id is shown when nothing matches, even if more
                    // tickets were read.
                    if (units.isEmpty()) launchOnMain { sendEvent(Event.SearchUnits.NotFoundByRfid(epcId)) }
                    else handleFoundUnits(units)
                }
            }
        }
    }

    /**
     * One match is selected straight away. Any other count, including zero, raises FoundMultiple
     * so the user can choose. The NFC and RFID callers check for empty lists before calling.
     */
    private fun handleFoundUnits(units: List<Unit>) {
        if (units.size == 1) unitSelected(units.first().id)
        else launchOnMain { sendEvent(Event.SearchUnits.FoundMultiple(units)) }
    }

    /**
     * Every selection, from a list tap or a single scan match, ends up here.
     */
    private fun unitSelected(unitId: String) {
        launchOnMain {
            // The BOOKS destination opens the unit card directly and skips the node check.
            if (routeDestination == ToirRouteDestination.BOOKS) {
                sendEvent(Event.NavigateToUnitCard(unitId))
            } else {
                sendEvent(Event.CheckNodes.InProcess)
                // Checks whether the unit has nodes. The boolean is passed on so the screen can
                // decide where to go next.
                val either = withIo {
                    checkNodesByUnitIdExistsUseCase.run(CheckNodesByUnitIdExistsUseCase.Params(unitId))
                }
                if (either is Either.Left) {
                    val failure = either.a
                    val logAction =
                        "$componentName Ошибка поиска узлов объекта $unitId по причине: $failure"
                    logger.writeActionIfEnabled(logAction)
                    sendEvent(Event.CheckNodes.Failed(failure))
                }
                if (either is Either.Right) {
                    val hasNodes = either.b
                    // A new operation id is generated for every successful check. Selecting the
                    // same unit twice therefore gives two different ids.
                    val operationId = generateOperationId()
                    sendEvent(Event.CheckNodes.Finished(unitId, hasNodes, operationId))
                }
            }
        }
    }

    /**
     * Sends InProcess, runs the upload for the current exchange type on IO, then sends Failed or
     * Finished. Unlike the scan paths, a failure here is not logged.
     */
    override fun unloadImages() {
        launchOnMain {
            sendEvent(Event.ImageExport.InProcess)
            // The exchange type is read when the export runs, not when the menu was built.
            val either = withIo {
                when (settingsManager.exchange.exchangeType) {
                    // Local and online exchange upload nothing and return success. The screen then
                    // receives Finished, as after a real export.
                    ExchangeType.LOCAL -> UseCase.None.toRight()
                    ExchangeType.ONLINE -> UseCase.None.toRight()
                    // Both upload use cases get UnitBook as the image source, so only photos from
                    // the unit book are exported.
                    ExchangeType.FTP -> {
                        val params = UnloadBookItemPhotosToFtpUseCase.Params(
                            imageSource = ExchangeItemSource.BookItem.UnitBook
                        )
                        unloadBookItemPhotosToFtpUseCase.run(params)
                    }

                    ExchangeType.YANDEX_DISK -> {
                        val params = UnloadBookItemPhotosToYandexDiskUseCase.Params(
                            imageSource = ExchangeItemSource.BookItem.UnitBook
                        )
                        unloadBookItemPhotosToYandexDiskUseCase.run(params)
                    }
                }
            }
            // Left carries the failure from the upload use case. Right carries only its
            // completion, which is not inspected.
            if (either is Either.Left) {
                sendEvent(Event.ImageExport.Failed(either.a))
            }
            if (either is Either.Right) {
                sendEvent(Event.ImageExport.Finished)
            }
        }
    }
}
