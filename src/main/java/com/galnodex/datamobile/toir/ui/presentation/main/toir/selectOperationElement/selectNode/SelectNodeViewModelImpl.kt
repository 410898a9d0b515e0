/*
 * Backs a node-selection screen with a paged, searchable node list and with lookup of nodes by
 * scanned barcode, NFC or RFID. The pager's source is chosen from the route destination, the
 * sorting unit id, the search text and the RFID filter. Each scan runs its use case inside withIo
 * and reports progress, failure or not-found as SearchNodes events. Found nodes go to
 * handleFoundNodes, which selects a single match directly or offers several for choice. Changing
 * the search text or RFID filter sets the field before refreshing the adapter, so the rebuilt
 * source sees the new value.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.logger.Logger
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.entities.toir.NodeDbEntityWithData
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.models.toir.Node
import com.galnodex.datamobile.toir.data.repositories.toir.NodeDbRepository
import com.galnodex.datamobile.toir.data.sources.pager.ListPagerAdapter
import com.galnodex.datamobile.toir.data.sources.pager.PagerAdapter
import com.galnodex.datamobile.toir.domain.entities.NfcData
import com.galnodex.datamobile.toir.domain.entities.RfidData
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.domain.enums.ExchangeType
import com.galnodex.datamobile.toir.domain.enums.toir.NodeRfidFilter
import com.galnodex.datamobile.toir.domain.enums.toir.ToirElementFilter
import com.galnodex.datamobile.toir.domain.enums.toir.ToirRouteDestination
import com.galnodex.datamobile.toir.domain.usecases.toir.GetNodesByBarcodeUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.GetNodesByNfcUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.GetNodesByRfidUseCase
import com.galnodex.datamobile.toir.domain.usecases.unload.UnloadBookItemPhotosToFtpUseCase
import com.galnodex.datamobile.toir.domain.usecases.unload.UnloadBookItemPhotosToYandexDiskUseCase
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.SelectNodeViewModel.Event.SearchNodes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Реализация [SelectNodeViewModel] для режима выбора узла ТОиР.
 *
 * Предоставляет список узлов с поиском и RFID-фильтром, поиск узлов
 * по ШК, NFC и RFID, а также выгрузку изображений.
 *
 * @property sortingUnitId ID подразделения сортировки
 * @property routeDestination Цель навигации к режиму выбора
 *
 * @param getNodesByNfcUseCase UseCase для получения узлов по NFC-данным
 * @param getNodesByRfidUseCase UseCase для получения узлов по RFID-данным
 * @param getNodesByBarcodeUseCase UseCase для получения узлов по штрих-коду
 *
 */
internal class SelectNodeViewModelImpl(
    private val routeDestination: ToirRouteDestination,
    private val sortingUnitId: String?,
    private val nodeDbRepository: NodeDbRepository,
    private val getNodesByBarcodeUseCase: GetNodesByBarcodeUseCase,
    private val getNodesByNfcUseCase: GetNodesByNfcUseCase,
    private val getNodesByRfidUseCase: GetNodesByRfidUseCase,
    private val logger: Logger,
    private val settingsManager: SettingsManager,
    private val unloadBookItemPhotosToFtpUseCase: UnloadBookItemPhotosToFtpUseCase,
    private val unloadBookItemPhotosToYandexDiskUseCase: UnloadBookItemPhotosToYandexDiskUseCase
) : SelectNodeViewModel() {
    override val componentName = "Выбор узла ТОИР =>"
    override var searchValue: String? = null
    /**
     * Read only by the pager's source factory, and only when the destination is SEARCH_RFID; it
     * starts as ALL_DATA.
     */
    private var rfidFilter = NodeRfidFilter.ALL_DATA

    /**
     * The trailing lambda builds the paging source from the current searchValue and rfidFilter
     * each time it runs, so callers change those fields first and then call refresh.
     */
    private val nodeEntitiesPagerAdapter: PagerAdapter<NodeDbEntityWithData> = ListPagerAdapter<NodeDbEntityWithData>(
        150,
        150,
        viewModelScope
    ) {
        // In RFID search mode sortingUnitId is ignored; in every other mode rfidFilter is ignored.
        if (routeDestination == ToirRouteDestination.SEARCH_RFID) {
            nodeDbRepository.getPagingSourceByRfidFilter(
                rfidFilter,
                searchValue
            )
        } else {
            // A null or empty unit id lists nodes from all units; for example, both null and "" go
            // to getPagingSource.
            if (sortingUnitId.isNullOrEmpty())
                nodeDbRepository.getPagingSource(searchValue)
            else nodeDbRepository.getPagingSourceByUnit(sortingUnitId, searchValue)
        }
    }

    /**
     * Flow данных для отображения списка узлов.
     */
    override val nodePagerFlow: Flow<PagingData<Node>> =
        nodeEntitiesPagerAdapter.flow
            .map { pagingData -> pagingData.map { it.fromDbEntity() } }
            .cachedIn(viewModelScope)

    /**
     * This is a getter, so it is rebuilt on each access and follows the current exchange settings;
     * for LOCAL and ONLINE exchange it returns an empty list.
     */
    override val menuItems: List<NodeBookAdditionalMenuItem>
        get() {
            val menuItems = mutableListOf<NodeBookAdditionalMenuItem>()
            // Выгрузка изображений доступна только при обмене через FTP или Яндекс.Диск
            if (arrayOf(ExchangeType.FTP, ExchangeType.YANDEX_DISK).contains(settingsManager.exchange.exchangeType)) {
                menuItems.add(NodeBookAdditionalMenuItem.EXPORT_IMAGES)
            }
            return menuItems
        }

    /**
     * Применение выбранного фильтра к выборке.
     *
     * @param filter выбранный фильтр.
     */
    override fun applyToirElementFilter(filter: ToirElementFilter) {
        // The change is logged and forwarded as an event even when the filter is unchanged, and
        // the list is not refreshed here.
        logger.writeUserActionIfEnabled("$componentName Фильтр изменён на: $filter")
        launchOnMain {
            sendEvent(SelectNodeViewModel.Event.ToirElementFilterChanged(filter))
        }
    }

    /**
     * Применение выбранного RFID-фильтра к выборке.
     *
     * @param filter выбранный RFID-фильтр.
     */
    override fun applyRfidFilter(filter: NodeRfidFilter) {
        logger.writeUserActionIfEnabled("$componentName RFID-фильтр изменён на: $filter")
        // Picking the filter that is already active only logs the choice, with no event and no
        // reload; otherwise the field is updated before refresh so the new source uses it.
        if (this.rfidFilter != filter) {
            launchOnMain {
                sendEvent(SelectNodeViewModel.Event.RfidFilterChanged(filter))
            }
            this.rfidFilter = filter
            nodeEntitiesPagerAdapter.refresh()
        }
    }

    override fun changeSearchText(searchValue: String?) {
        // Stored before updateList because the pager's source factory reads this field when the
        // list is refreshed.
        this.searchValue = searchValue
        updateList()
    }

    override fun updateList() {
        nodeEntitiesPagerAdapter.refresh()
    }

    override fun selectNodeItem(node: Node) {
        logger.writeUserActionIfEnabled("$componentName Выбран узел", node)
        nodeSelected(node.id, node.unitId)
    }

    override fun selectNodeFromList(node: Node) {
        logger.writeUserActionIfEnabled("$componentName Выбран узел из списка", node)
        nodeSelected(node.id, node.unitId)
    }

    /**
     * InProcess is sent first, then the lookup result ends with Failed, or with Finished followed
     * by not-found, a direct selection or a multiple-choice event.
     */
    override fun onBarcodeScanned(barcodeData: BarcodeData) {
        logger.writeActionIfEnabled("$componentName Отсканирован ШК", barcodeData)
        launchOnMain {
            sendEvent(SearchNodes.InProcess)
            val result = withIo {
                getNodesByBarcodeUseCase.run(GetNodesByBarcodeUseCase.Params(barcodeData))
            }
            // Left and Right are checked separately, so a failure sends only Failed and never
            // Finished.
            if (result is Either.Left) {
                logger.writeActionIfEnabled("$componentName Ошибка поиска узлов по ШК по причине: ${result.a}")
                sendEvent(SearchNodes.Failed(result.a))
            }
            if (result is Either.Right) {
                val nodes = result.b
                // Finished is sent before the not-found or selection event, so the progress state
                // closes in either case.
                sendEvent(SearchNodes.Finished)
                // An empty result reports the raw scanned barcode value in a separately launched
                // coroutine.
                if (nodes.isEmpty()) launchOnMain {
                    sendEvent(SearchNodes.NotFoundByBarcode(barcodeData.value))
                }
                else handleFoundNodes(nodes)
            }
        }
    }

    override fun onNfcRead(nfcData: NfcData) {
        logger.writeActionIfEnabled("$componentName Отсканирован NFC", nfcData)
        launchOnMain {
            sendEvent(SearchNodes.InProcess)
            val result = withIo {
                getNodesByNfcUseCase.run(GetNodesByNfcUseCase.Params(nfcData))
            }
            if (result is Either.Left) {
                logger.writeActionIfEnabled("$componentName Ошибка поиска узлов по NFC по причине: ${result.a}")
                sendEvent(SearchNodes.Failed(result.a))
            }
            if (result is Either.Right) {
                val nodes = result.b
                sendEvent(SearchNodes.Finished)
                if (nodes.isEmpty()) launchOnMain {
                    // The not-found text is every record's message joined with the default ", "
                    // separator; for example, records "A" and "B" give "A, B".
                    sendEvent(SearchNodes.NotFoundByNfc(nfcData.records.joinToString { it.message }))
                }
                else handleFoundNodes(nodes)
            }
        }
    }

    override fun onRfidRead(rfidData: RfidData) {
        logger.writeActionIfEnabled("$componentName Отсканирован RFID", rfidData)
        // Without a first ticket that has a non-null epcId nothing happens at all, not even
        // InProcess; the use case still gets all of rfidData, but not-found reports only that
        // first epcId.
        rfidData.tickets.firstOrNull()?.epcId?.let { epcId ->
            launchOnMain {
                sendEvent(SearchNodes.InProcess)
                val result = withIo {
                    getNodesByRfidUseCase.run(GetNodesByRfidUseCase.Params(rfidData))
                }
                if (result is Either.Left) {
                    logger.writeActionIfEnabled("$componentName Ошибка поиска узлов по RFID по причине: ${result.a}")
                    sendEvent(SearchNodes.Failed(result.a))
                }
                if (result is Either.Right) {
                    val nodes = result.b
                    sendEvent(SearchNodes.Finished)
                    if (nodes.isEmpty()) launchOnMain {
                        sendEvent(SearchNodes.NotFoundByRfid(epcId))
                    }
                    else handleFoundNodes(nodes)
                }
            }
        }
    }

    /**
     * Callers pass only non-empty lists, so exactly one node selects it at once, and two or more
     * send FoundMultiple with the whole list.
     */
    private fun handleFoundNodes(nodes: List<Node>) {
        if (nodes.size == 1) {
            nodeSelected(nodes.first().id, nodes.first().unitId)
        } else {
            launchOnMain {
                sendEvent(SelectNodeViewModel.Event.SearchNodes.FoundMultiple(nodes))
            }
        }
    }

    /**
     * List taps and scan results all end here as a single NodeSelected event carrying the node id
     * and unit id.
     */
    private fun nodeSelected(id: String, unitId: String) {
        launchOnMain {
            sendEvent(SelectNodeViewModel.Event.NodeSelected(id, unitId))
        }
    }

    /**
     * Запускает выгрузку изображений.
     */
    override fun unloadImages() {
        launchOnMain {
            sendEvent(SelectNodeViewModel.Event.ImageExport.InProcess)
            val result = withIo {
                // The when covers all four exchange types, and LOCAL and ONLINE return Right(None)
                // without uploading, so they report Finished at once.
                when (settingsManager.exchange.exchangeType) {
                    ExchangeType.LOCAL -> UseCase.None.toRight()
                    ExchangeType.ONLINE -> UseCase.None.toRight()

                    // FTP and Yandex Disk both unload photos for the NodeBook source, using the
                    // use case that matches the current setting.
                    ExchangeType.FTP -> {
                        unloadBookItemPhotosToFtpUseCase.run(
                            UnloadBookItemPhotosToFtpUseCase.Params(
                                ExchangeItemSource.BookItem.NodeBook
                            )
                        )
                    }
                    ExchangeType.YANDEX_DISK -> unloadBookItemPhotosToYandexDiskUseCase.run(
                        UnloadBookItemPhotosToYandexDiskUseCase.Params(
                            ExchangeItemSource.BookItem.NodeBook
                        )
                    )
                }
            }

            // Failed carries the Left value from the unload use case, and a Right result of any
            // kind reports Finished.
            if (result is Either.Left) {
                sendEvent(SelectNodeViewModel.Event.ImageExport.Failed(result.a))
            }
            if (result is Either.Right) {
                sendEvent(SelectNodeViewModel.Event.ImageExport.Finished)
            }
        }
    }
}
