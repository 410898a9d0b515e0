/*
 * Drives the screen for picking materials for one repair document. It loads the document's
 * material details, turns a scanned barcode into a material, finds or creates a log entry for the
 * chosen material, changes selected quantities and deletes selected materials. Each public entry
 * point launches on main, runs its use case inside withIo, and reports progress and results to the
 * screen only through sendEvent. Quantity updates and deletions end with a full reload, so the
 * list always comes back from stored data. A barcode that matches exactly one material goes
 * straight to the log lookup; several matches go back as a list, and the user's choice returns
 * through selectMaterial.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials

import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.onLeft
import com.galnodex.datamobile.toir.core.functional.onRight
import com.galnodex.datamobile.toir.core.logger.Logger
import com.galnodex.datamobile.toir.data.models.toir.Material
import com.galnodex.datamobile.toir.data.models.toir.RepairMaterialDetail
import com.galnodex.datamobile.toir.domain.usecases.toir.MaterialFromRepairDocDeleter
import com.galnodex.datamobile.toir.domain.usecases.toir.MaterialListByBarcodeFinder
import com.galnodex.datamobile.toir.domain.usecases.toir.RepairMaterialDetailListByRepairDocLoader
import com.galnodex.datamobile.toir.domain.usecases.toir.RepairMaterialLogCreator
import com.galnodex.datamobile.toir.domain.usecases.toir.RepairMaterialLogFinder
import com.galnodex.datamobile.toir.domain.usecases.toir.RepairMaterialLogSelectedQtyUpdater

class SelectMaterialsViewModelImpl(
    private val repairDocId: String,
    private val repairMaterialDetailListByRepairDocLoader: RepairMaterialDetailListByRepairDocLoader,
    private val materialListByBarcodeFinder: MaterialListByBarcodeFinder,
    private val repairMaterialLogFinder: RepairMaterialLogFinder,
    private val repairMaterialLogCreator: RepairMaterialLogCreator,
    private val repairMaterialLogSelectedQtyUpdater: RepairMaterialLogSelectedQtyUpdater,
    private val materialFromRepairDocDeleter: MaterialFromRepairDocDeleter,
    private val logger: Logger
) : SelectMaterialsViewModel() {

    /**
     * Prefix for every log message this class writes.
     */
    override val componentName: String = "Получение материалов =>"

    /**
     * The state starts as Loading until the first load from init sends its result.
     */
    override val screenState: SelectMaterialsScreenState =
        createSelectMaterialsScreenState(SelectMaterialsScreenState.ContentState.Loading)

    override fun init() {
        logger.writeActionIfEnabled("$componentName Инициализация экрана")
        launchOnMain { loadData() }
    }

    /**
     * Called after a successful quantity update or deletion so the list shows what was stored.
     */
    private suspend fun reload() = loadData()

    /**
     * Sends InProcess, then exactly one outcome: Finished with the loaded list, MaterialsNotLoaded
     * for that specific feature failure, or Failed for any other failure. Only failures are
     * logged.
     */
    private suspend fun loadData() {
        sendEvent(Event.LoadData.InProcess)
        withIo { repairMaterialDetailListByRepairDocLoader.run(repairDocId) }
            .onLeft {
                logger.writeActionIfEnabled("$componentName Ошибка загрузки материалов по причине: $it")
                // This failure gets its own event instead of the generic Failed, so the screen can
                // treat it apart from other load errors.
                if (it is Failure.Feature.Repair.MaterialsRequiredToGetMaterialDetail) {
                    sendEvent(Event.LoadData.MaterialsNotLoaded)
                } else {
                    sendEvent(Event.LoadData.Failed(it))
                }
            }
            .onRight { sendEvent(Event.LoadData.Finished(it)) }
    }

    override fun onBarcodeScanned(barcodeData: BarcodeData) {
        logger.writeActionIfEnabled("$componentName Отсканирован ШК", barcodeData)
        launchOnMain {
            sendEvent(Event.SearchMaterial.InProcess)
            withIo { materialListByBarcodeFinder.run(barcodeData) }
                .onLeft {
                    logger.writeActionIfEnabled("$componentName Ошибка поиска материалов по ШК по причине: $it")
                    sendEvent(Event.SearchMaterial.Failed(it))
                }
                .onRight {
                    sendEvent(Event.SearchMaterial.Finished)
                    handleFoundMaterials(barcodeData, it)
                }
        }
    }

    private suspend fun handleFoundMaterials(
        barcodeData: BarcodeData,
        materials: List<Material>
    ) = when (materials.size) {
        0 -> sendEvent(Event.SearchMaterialResult.NothingFoundByBarcode(barcodeData.value))
        1 -> getRepairMaterialLogAndProceed(materials.first())
        else -> sendEvent(Event.SearchMaterialResult.FoundList(materials))
    }

    override fun selectMaterial(material: Material) {
        launchOnMain {
            getRepairMaterialLogAndProceed(material)
        }
    }

    /**
     * Find-or-create: ItemNotFound leads to creation, and any other failure is logged and reported
     * as Failed. Both the found and the created log end in the same Finished event.
     */
    private suspend fun getRepairMaterialLogAndProceed(material: Material) {
        sendEvent(Event.GetRepairMaterialLog.InProcess)
        withIo { repairMaterialLogFinder.run(repairDocId, material) }
            .onLeft {
                // No log for this material yet, so create one
                if (it is Failure.LocalDb.ItemNotFound) {
                    createRepairMaterialLogAndProceed(material)
                } else {
                    logger.writeActionIfEnabled("$componentName Ошибка получения лога материала: $it")
                    sendEvent(Event.GetRepairMaterialLog.Failed(it))
                }
            }
            .onRight { sendEvent(Event.GetRepairMaterialLog.Finished(it)) }
    }

    /**
     * Reuses the GetRepairMaterialLog events, so the screen sees one outcome whether the log was
     * found or created. The caller has already sent InProcess.
     */
    private suspend fun createRepairMaterialLogAndProceed(material: Material) {
        withIo { repairMaterialLogCreator.run(repairDocId, material) }
            .onLeft {
                logger.writeActionIfEnabled("$componentName Ошибка создания лога материала: $it")
                sendEvent(Event.GetRepairMaterialLog.Failed(it))
            }
            .onRight { sendEvent(Event.GetRepairMaterialLog.Finished(it)) }
    }

    override fun updateMaterialQty(materialDetail: RepairMaterialDetail, qty: Float) {
        launchOnMain {
            sendEvent(Event.UpdateMaterialQty.InProcess)
            // The quantity is sent as given. On success the list is reloaded rather than patched
            // in place.
            withIo { repairMaterialLogSelectedQtyUpdater.run(repairDocId, materialDetail, qty) }
                .onLeft { sendEvent(Event.UpdateMaterialQty.Failed(it)) }
                .onRight {
                    sendEvent(Event.UpdateMaterialQty.Finished)
                    reload()
                }
        }
    }

    override fun takeAllMaterials() {
        // Walks the rows currently held in the screen state. Each row that needs a change starts
        // its own coroutine, and with it its own reload.
        screenState.repairMaterialList.forEach {
            // A row with no required material is skipped.
            val requiredQty = it.requiredMaterial?.quantity ?: return@forEach
            // Rows whose selected quantity already equals the required one are skipped. For
            // example, with 5 required, a row holding 3 is updated to 5, while a row holding 5 is
            // left alone.
            if (it.selectedMaterial?.selectedQty == requiredQty) return@forEach
            updateMaterialQty(it, requiredQty)
        }
    }

    override fun deleteSelectedMaterials() {
        // No InProcess event is sent before deleting. A failure is reported as a load failure, and
        // success reloads the list.
        launchOnMain {
            withIo { materialFromRepairDocDeleter.run(repairDocId) }
                .onLeft {
                    logger.writeActionIfEnabled("$componentName Ошибка удаления материалов по причине: $it")
                    sendEvent(Event.LoadData.Failed(it))
                }
                .onRight { reload() }
        }
    }
}
