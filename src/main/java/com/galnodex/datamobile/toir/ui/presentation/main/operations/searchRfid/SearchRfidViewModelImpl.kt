/*
 * Drives an RFID tag search. A barcode or NFC scan is resolved on the IO dispatcher into units and
 * nodes. One element is then picked, automatically when exactly one of a single kind is found and
 * otherwise by the UI, and that element's RFID tags are looked up. Once a single tag is chosen,
 * RfidManager is put into search mode for it, and each RFID read reports a signal strength taken
 * from a window of recent readings. All UI results are sent through sendEvent from main-dispatcher
 * coroutines, and selectedElement, currentRfidTicket and the signal buffer are shared between
 * these flows.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.searchRfid

import com.galnodex.datamobile.toir.core.functional.onLeft
import com.galnodex.datamobile.toir.core.functional.onRight
import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.datamobile.toir.core.logger.Logger
import com.galnodex.datamobile.toir.data.managers.RfidManager
import com.galnodex.datamobile.toir.data.models.toir.Node
import com.galnodex.datamobile.toir.data.models.toir.Unit
import com.galnodex.datamobile.toir.data.providers.LicenseProvider
import com.galnodex.datamobile.toir.data.repositories.toir.NodeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitDbRepository
import com.galnodex.datamobile.toir.domain.entities.NfcData
import com.galnodex.datamobile.toir.domain.entities.RfidData
import com.galnodex.datamobile.toir.domain.usecases.GetUnitsAndNodesByBarcodeUseCase
import com.galnodex.datamobile.toir.domain.usecases.GetUnitsAndNodesByNfcUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.nodeRfid.GetNodeRfidByNodeIdUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.unitRfid.GetUnitRfidByUnitIdUseCase
import com.galnodex.datamobile.toir.extensions.orFalse
import com.galnodex.datamobile.toir.ui.presentation.main.operations.searchRfid.SearchRfidViewModel.Event.SearchElementsByScan
import kotlinx.coroutines.delay

/**
 * Two use cases turn a scan into units and nodes; two more turn a unit or node id into its RFID
 * tags.
 */
class SearchRfidViewModelImpl(
    private val licenseProvider: LicenseProvider,
    private val unitDbRepository: UnitDbRepository,
    private val nodeDbRepository: NodeDbRepository,
    private val getUnitsAndNodesByBarcodeUseCase: GetUnitsAndNodesByBarcodeUseCase,
    private val getUnitsAndNodesByNfcUseCase: GetUnitsAndNodesByNfcUseCase,
    private val getUnitRfidByUnitIdUseCase: GetUnitRfidByUnitIdUseCase,
    private val getNodeRfidByNodeIdUseCase: GetNodeRfidByNodeIdUseCase,
    private val rfidManager: RfidManager,
    private val logger: Logger
) : SearchRfidViewModel() {
    /**
     * Written only by applySelectedElementRfid; sent with every RfidElementFound event and handed
     * to setSearchMode.
     */
    private var currentRfidTicket: String? = null

    /**
     * Set by applySelectedElement before any tag lookup starts; while null, tag choices and RFID
     * reads send no events.
     */
    private var selectedElement: BookElement? = null

    override val componentName: String = "Поиск RFID-меток =>"

    override fun initialize() {
        launchOnIo { checkBooksExists() }
    }

    private suspend fun checkBooksExists() {
        var isUnitsExists: Boolean? = null
        var isNodesExists: Boolean? = null
        // Without a license both flags stay null and are reported as false; a repository failure
        // and an empty table also give false.
        if (licenseProvider.isAvailable()) {
            unitDbRepository.getAll()
                .onLeft { isUnitsExists = false }
                .onRight { isUnitsExists = it.isNotEmpty() }
            nodeDbRepository.getAll()
                .onLeft { isNodesExists = false }
                .onRight { isNodesExists = it.isNotEmpty() }
        }
        // BookExists is sent first so the flags are known before CheckNeedNavigate asks the screen
        // to decide on navigation.
        withMain {
            sendEvent(
                Event.BooksLoaded.BookExists(
                    isUnitsExists = isUnitsExists.orFalse(),
                    isNodesExists = isNodesExists.orFalse()
                )
            )
            sendEvent(Event.BooksLoaded.CheckNeedNavigate)
        }
    }

    override fun getElementByBarcode(barcode: String) {
        // Wraps the raw string and reuses the scanner path, so manual entry and scans behave the
        // same.
        onBarcodeScanned(BarcodeData(barcode))
    }

    override fun onBarcodeScanned(barcodeData: BarcodeData) {
        logger.writeUserActionIfEnabled("$componentName Отсканирован ШК: ${barcodeData.value}")
        // InProcess goes out first and the use case runs on IO; back on main, either Failed is
        // sent or Finished is sent before the search outcome events.
        launchOnMain {
            sendEvent(Event.BarcodeScan.InProcess)
            withIo {
                getUnitsAndNodesByBarcodeUseCase.run(GetUnitsAndNodesByBarcodeUseCase.Params(barcodeData))
            }.onLeft {
                logger.writeUserActionIfEnabled("$componentName Ошибка поиска элемента по ШК по причине: $it")
                sendEvent(Event.BarcodeScan.Failed(it))
            }.onRight { result ->
                sendEvent(Event.BarcodeScan.Finished)
                handleSearchResult(result.units, result.nodes, barcodeData.value)
            }
        }
    }

    override fun onNfcRead(nfcData: NfcData) {
        logger.writeUserActionIfEnabled("$componentName Отсканирован NFC: ${nfcData.records}")
        launchOnMain {
            sendEvent(Event.NfcRead.InProcess)
            withIo {
                getUnitsAndNodesByNfcUseCase.run(GetUnitsAndNodesByNfcUseCase.Params(nfcData))
            }.onLeft {
                logger.writeUserActionIfEnabled("$componentName Ошибка поиска элемента по NFC по причине: $it")
                sendEvent(Event.NfcRead.Failed(it))
            }.onRight { result ->
                sendEvent(Event.NfcRead.Finished)
                // The records are joined with ", " to form the value reported when nothing
                // matches, e.g. records a and b give "a, b".
                val value = nfcData.records.joinToString()
                handleSearchResult(result.units, result.nodes, value)
            }
        }
    }

    /**
     * Chooses one of four cases by which lists have items, with null counted as empty. For
     * example, 1 unit and 0 nodes selects that unit directly, 3 units and 0 nodes sends one unit
     * list, and 1 unit with 2 nodes sends a mixed list of 3 even though neither kind alone is
     * ambiguous.
     */
    private suspend fun handleSearchResult(
        units: List<Unit>?,
        nodes: List<Node>?,
        value: String
    ) {
        val hasUnits = units.isNullOrEmpty().not()
        val hasNodes = nodes.isNullOrEmpty().not()
        if (hasUnits.not() && hasNodes.not()) {
            sendEvent(SearchElementsByScan.NoElementsFound(value))
        } else if (hasUnits && hasNodes.not()) {
            if (units != null) {
                if (units.size == 1) {
                    applySelectedElement(BookElement.UnitBook.Element(units.first()))
                } else {
                    sendEvent(
                        SearchElementsByScan.MultipleElementsOfOneTypeFound(
                            BookElement.UnitBook.ElementList(units)
                        )
                    )
                }
            }
        } else if (hasUnits && hasNodes) {
            // The mixed list holds units first, then nodes, each wrapped as a single Element.
            sendEvent(
                SearchElementsByScan.MultipleElementsOfMultipleTypeFound(
                    buildList {
                        units?.forEach { add(BookElement.UnitBook.Element(it)) }
                        nodes?.forEach { add(BookElement.NodeBook.Element(it)) }
                    }
                )
            )
        } else {
            // Reached only when nodes has items and units does not.
            if (nodes != null) {
                if (nodes.size == 1) {
                    applySelectedElement(BookElement.NodeBook.Element(nodes.first()))
                } else {
                    sendEvent(
                        SearchElementsByScan.MultipleElementsOfOneTypeFound(
                            BookElement.NodeBook.ElementList(nodes)
                        )
                    )
                }
            }
        }
    }

    /**
     * Stores the tag, reports the selected element with no signal strength yet, then switches the
     * manager to search for this tag.
     */
    override fun applySelectedElementRfid(rfid: String) {
        logger.writeActionIfEnabled("$componentName Выбрана RFID-метка: $rfid")
        currentRfidTicket = rfid
        selectedElement?.let {
            launchOnMain {
                sendEvent(
                    Event.RfidElementFound(
                        element = it,
                        rfid = currentRfidTicket
                    )
                )
            }
        }
        setupRfidManager()
    }


    /**
     * Any other BookElement, such as an ElementList, is stored as selected but starts no tag
     * lookup.
     */
    override fun applySelectedElement(element: BookElement) {
        selectedElement = element
        when (element) {
            is BookElement.UnitBook.Element -> {
                searchUnitRfid(unitId = element.element.id)
            }

            is BookElement.NodeBook.Element -> {
                searchNodeRfid(nodeId = element.element.id)
            }

            else -> Unit
        }
    }

    private fun searchUnitRfid(unitId: String) {
        // Lookup errors go out as the general Event.Failed, not as an RfidSearch event.
        launchOnMain {
            sendEvent(Event.RfidSearch.InProcess)
            withIo {
                getUnitRfidByUnitIdUseCase.run(GetUnitRfidByUnitIdUseCase.Params(unitId))
            }.onLeft {
                logger.writeUserActionIfEnabled("$componentName Ошибка поиска RFID объекта по причине: $it")
                sendEvent(Event.Failed(it))
            }.onRight { result ->
                sendEvent(Event.RfidSearch.Finished)
                handleUnitRfidResult(result)
            }
        }
    }

    /**
     * One tag chains straight into applySelectedElementRfid, so search mode starts with no user
     * choice; a single tag with a null value is only logged. For several tags, null values are
     * dropped before the list is sent.
     */
    private suspend fun handleUnitRfidResult(result: GetUnitRfidByUnitIdUseCase.Result) {
        if (result is GetUnitRfidByUnitIdUseCase.Result.RfidsNotFound) {
            logger.writeUserActionIfEnabled("$componentName RFID-меток объекта не найдено")
            sendEvent(Event.RfidSearch.NotFound)
        } else if (result is GetUnitRfidByUnitIdUseCase.Result.ManyRfidsFound) {
            val list = result.rfids.mapNotNull { it.value }
            logger.writeUserActionIfEnabled("$componentName Найдены RFID-метки объекта: $list")
            sendEvent(Event.RfidSearch.ManyRfidsFound(list))
        } else if (result is GetUnitRfidByUnitIdUseCase.Result.OneRfidFound) {
            logger.writeUserActionIfEnabled("$componentName Найдена RFID-метка объекта: ${result.rfid.value}")
            result.rfid.value?.let { applySelectedElementRfid(it) }
        }
    }

    private fun searchNodeRfid(nodeId: String) {
        // Same flow as searchUnitRfid, using the node use case and node result handler.
        launchOnMain {
            sendEvent(Event.RfidSearch.InProcess)
            withIo {
                getNodeRfidByNodeIdUseCase.run(GetNodeRfidByNodeIdUseCase.Params(nodeId))
            }.onLeft {
                logger.writeUserActionIfEnabled("$componentName Ошибка поиска RFID узла по причине: $it")
                sendEvent(Event.Failed(it))
            }.onRight { result ->
                sendEvent(Event.RfidSearch.Finished)
                handleNodeRfidResult(result)
            }
        }
    }

    private suspend fun handleNodeRfidResult(result: GetNodeRfidByNodeIdUseCase.Result) {
        if (result is GetNodeRfidByNodeIdUseCase.Result.RfidsNotFound) {
            logger.writeUserActionIfEnabled("$componentName RFID-меток узла не найдено")
            sendEvent(Event.RfidSearch.NotFound)
        } else if (result is GetNodeRfidByNodeIdUseCase.Result.ManyRfidsFound) {
            val list = result.rfids.mapNotNull { it.value }
            logger.writeUserActionIfEnabled("$componentName Найдены RFID-метки узла: $list")
            sendEvent(Event.RfidSearch.ManyRfidsFound(list))
        } else if (result is GetNodeRfidByNodeIdUseCase.Result.OneRfidFound) {
            logger.writeUserActionIfEnabled("$componentName Найдена RFID-метка узла: ${result.rfid.value}")
            // As with units, a null tag value here leaves search mode unstarted.
            result.rfid.value?.let { applySelectedElementRfid(it) }
        }
    }

    /**
     * Time of the most recent read, shared by every pending check launched in onRfidRead; starts
     * at construction time.
     */
    private var lastScanTime = System.currentTimeMillis()
    /**
     * Sliding window of the latest signal percentages whose maximum is shown as strength.
     */
    private val rfidSignalList = mutableListOf<Int>()
    private val rfidBufferSize: Int = 10

    override fun onRfidRead(rfidData: RfidData) {
        logger.writeUserActionIfEnabled("$componentName Отсканирован RFID", rfidData)
        rfidSignalList.add(rfidData.percentToTicket)
        lastScanTime = System.currentTimeMillis()
        // After the add the list holds at most 11 readings, so this keeps the last ten: at 10 it
        // removes nothing, at 11 it drops the oldest one.
        if (rfidSignalList.size >= rfidBufferSize) {
            rfidSignalList.subList(0, rfidSignalList.size - rfidBufferSize).clear()
        }
        // Reads that arrive before an element is selected still fill the buffer but send no event.
        selectedElement?.let {
            launchOnMain {
                // Strength is the highest reading in the window, e.g. 40, 75 and 60 give 75; the 0
                // fallback covers only an empty list.
                sendEvent(
                    Event.RfidElementFound(
                        element = it,
                        signalStrength = rfidSignalList.maxOrNull() ?: 0,
                        rfid = currentRfidTicket
                    )
                )
                // Every read starts its own delayed check, so steady reads leave several checks
                // pending, and any check run after 800 ms without a newer read clears the buffer.
                delay(1000) // Задержка для проверки

                val currentTime = System.currentTimeMillis()
                // Example: a read at t=0 is checked at t=1000. If another read came at t=500, then
                // 500 < 200 is false and the signal is kept. If none came, the buffer is cleared
                // and an event without signalStrength is sent, so the display drops once the tag
                // stops answering.
                if (lastScanTime < currentTime - 800) {
                    rfidSignalList.clear()
                    sendEvent(
                        Event.RfidElementFound(
                            element = it,
                            rfid = currentRfidTicket
                        )
                    )
                }
            }
        }
    }

    /**
     * Does nothing until a tag has been chosen; search mode targets exactly the stored tag.
     */
    private fun setupRfidManager() {
        currentRfidTicket?.let {
            rfidManager.setSearchMode(it)
            rfidManager.startScan()
        }
    }

    /**
     * Only returns the manager to scan mode; selectedElement and currentRfidTicket keep their
     * values.
     */
    override fun clearSearchLogic() {
        rfidManager.setScanMode()
    }
}
