/*
 * Turns view-model events from the select-materials flow into changes on a shared screen state,
 * one-off notification events and screen actions. The single public handle method routes each
 * event family to a private handler, and each handler maps the family's sub-cases onto the two
 * callbacks it is given. Only the load handler writes the screen state: it sets the content state
 * and replaces the material list. The repair-log handler reads that list to pick which row to open
 * for quantity input, so the rows it can match are the ones stored by the last finished load.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials.handler

import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.toir.RepairMaterialDetail
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials.SelectMaterialsScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials.SelectMaterialsScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials.SelectMaterialsScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials.SelectMaterialsViewModel

/**
 * Keeps one screen state for its whole life, so every call to handle reads and writes the same
 * material list and content state.
 */
class SelectMaterialsViewModelEventHandler(
    private val screenState: SelectMaterialsScreenState
) {

    /**
     * Callers pass both callbacks on every call. Any event type not listed in the when below falls
     * through to the else branch and is ignored, with no callback and no state change.
     */
    suspend fun handle(
        event: SelectMaterialsViewModel.Event,
        onScreenAction: suspend (SelectMaterialsScreenAction) -> Unit,
        onNotificationEvent: suspend (SelectMaterialsScreenEvent.Notification) -> Unit
    ) {
        when (event) {

            is SelectMaterialsViewModel.Event.LoadData ->
                handleLoadDataEvent(event, screenState, onScreenAction, onNotificationEvent)

            is SelectMaterialsViewModel.Event.SearchMaterial ->
                handleSearchMaterialEvent(event, onNotificationEvent)

            is SelectMaterialsViewModel.Event.SearchMaterialResult ->
                handleSearchMaterialResultEvent(event, onScreenAction, onNotificationEvent)

            is SelectMaterialsViewModel.Event.UpdateMaterialQty ->
                handleUpdateMaterialQtyEvent(event, onNotificationEvent)

            is SelectMaterialsViewModel.Event.GetRepairMaterialLog ->
                handleGetRepairMaterialLogEvent(event, onScreenAction, onNotificationEvent)

            else -> {}
        }
    }

    // Обрабатываем события загрузки данных
    private suspend fun handleLoadDataEvent(
        event: SelectMaterialsViewModel.Event.LoadData,
        screenState: SelectMaterialsScreenState,
        onScreenAction: suspend (SelectMaterialsScreenAction) -> Unit,
        onNotificationEvent: suspend (SelectMaterialsScreenEvent.Notification) -> Unit
    ) {
        // Here the screen state comes in as a parameter, but it is the same object the class was
        // built with.
        when (event) {
            // Показываем загрузку
            is SelectMaterialsViewModel.Event.LoadData.InProcess -> {
                // Only the content state changes here; the material list stays as it was until
                // Finished arrives.
                screenState.setContentStateLoading()
            }

            // Обрабатываем ошибку
            is SelectMaterialsViewModel.Event.LoadData.Failed -> {
                // A failed load switches the content back to usual and keeps the current list.
                // Only Finished replaces the list.
                screenState.setContentStateUsual()
                // The failure is sent on as a generic Failed notification carrying the original
                // failure object, the same type the other handlers use for their errors.
                onNotificationEvent(SelectMaterialsScreenEvent.Notification.Failed(event.failure))
            }

            // Обрабатываем успешное завершение
            is SelectMaterialsViewModel.Event.LoadData.Finished -> {
                // The new list is stored before the content leaves the loading state, so the usual
                // content is shown with the new list and not the old one.
                screenState.updateMaterials(event.materials)
                screenState.setContentStateUsual()
            }

            // Обрабатываем отсутствие загруженных материалов
            SelectMaterialsViewModel.Event.LoadData.MaterialsNotLoaded -> {
                // This case leaves the content state alone. It only sends the notification and
                // then asks the screen to show a blocking failure that says materials are needed
                // before a material detail can be opened.
                onNotificationEvent(SelectMaterialsScreenEvent.Notification.MaterialsNotLoaded)
                onScreenAction(
                    SelectMaterialsScreenAction.RequestShowBlockedFailure(
                        Failure.Feature.Repair.MaterialsRequiredToGetMaterialDetail
                    )
                )
            }

            else -> {}
        }
    }

    // Обрабатываем поиск материалов
    private suspend fun handleSearchMaterialEvent(
        event: SelectMaterialsViewModel.Event.SearchMaterial,
        onNotificationEvent: suspend (SelectMaterialsScreenEvent.Notification) -> Unit
    ) {
        when (event) {
            // Search progress only sends notifications and never touches the screen state or its
            // material list.
            SelectMaterialsViewModel.Event.SearchMaterial.InProcess ->
                onNotificationEvent(SelectMaterialsScreenEvent.Notification.SearchMaterial.InProcess)

            is SelectMaterialsViewModel.Event.SearchMaterial.Failed ->
                onNotificationEvent(SelectMaterialsScreenEvent.Notification.Failed(event.failure))

            SelectMaterialsViewModel.Event.SearchMaterial.Finished ->
                onNotificationEvent(SelectMaterialsScreenEvent.Notification.SearchMaterial.Finished)

            else -> {}
        }
    }

    // Обрабатываем результаты поиска материалов
    private suspend fun handleSearchMaterialResultEvent(
        event: SelectMaterialsViewModel.Event.SearchMaterialResult,
        onScreenAction: suspend (SelectMaterialsScreenAction) -> Unit,
        onNotificationEvent: suspend (SelectMaterialsScreenEvent.Notification) -> Unit
    ) {
        // A found list is not written to the screen state; it is passed straight to an action that
        // lets the user pick one material from it.
        when (event) {
            is SelectMaterialsViewModel.Event.SearchMaterialResult.FoundList ->
                onScreenAction(SelectMaterialsScreenAction.ShowSelectMaterialFromList(event.materials))

            is SelectMaterialsViewModel.Event.SearchMaterialResult.NothingFoundByBarcode ->
                onNotificationEvent(
                    SelectMaterialsScreenEvent.Notification.SearchMaterial.NothingFoundByBarcode(
                        event.barcodeValue
                    )
                )

            else -> {}
        }
    }

    // Обрабатываем обновление количества материалов
    private suspend fun handleUpdateMaterialQtyEvent(
        event: SelectMaterialsViewModel.Event.UpdateMaterialQty,
        onNotificationEvent: suspend (SelectMaterialsScreenEvent.Notification) -> Unit
    ) {
        // Updating a quantity only reports progress and errors here; the stored list is not
        // refreshed by this handler.
        when (event) {
            SelectMaterialsViewModel.Event.UpdateMaterialQty.InProcess ->
                onNotificationEvent(SelectMaterialsScreenEvent.Notification.UpdateMaterialQty.InProcess)

            is SelectMaterialsViewModel.Event.UpdateMaterialQty.Failed ->
                onNotificationEvent(SelectMaterialsScreenEvent.Notification.Failed(event.failure))

            // Finished carries no data, so the screen learns of success only through the
            // notification.
            SelectMaterialsViewModel.Event.UpdateMaterialQty.Finished ->
                onNotificationEvent(SelectMaterialsScreenEvent.Notification.UpdateMaterialQty.Finished)

            else -> {}
        }
    }

    // Обрабатываем получение лога ремонта материалов
    private suspend fun handleGetRepairMaterialLogEvent(
        event: SelectMaterialsViewModel.Event.GetRepairMaterialLog,
        onScreenAction: suspend (SelectMaterialsScreenAction) -> Unit,
        onNotificationEvent: suspend (SelectMaterialsScreenEvent.Notification) -> Unit
    ) {
        when (event) {
            // InProcess, Failed and Finished each send their own notification before anything else
            // happens.
            SelectMaterialsViewModel.Event.GetRepairMaterialLog.InProcess ->
                onNotificationEvent(SelectMaterialsScreenEvent.Notification.GetRepairMaterialLog.InProcess)

            is SelectMaterialsViewModel.Event.GetRepairMaterialLog.Failed ->
                onNotificationEvent(SelectMaterialsScreenEvent.Notification.Failed(event.failure))

            is SelectMaterialsViewModel.Event.GetRepairMaterialLog.Finished -> {
                // The Finished notification is sent before the row lookup and the quantity action,
                // so progress is reported as done first.
                onNotificationEvent(SelectMaterialsScreenEvent.Notification.GetRepairMaterialLog.Finished)

                // Пытаемся найти материал в списке требуемых или выбранных
                val matchedMaterial = screenState.repairMaterialList.find {
                    // Rows are searched by required material first, then by selected material. For
                    // example, if the log has materialId 7, row A has requiredMaterial id 7 and
                    // row B has selectedMaterial id 7, row A wins.
                    it.requiredMaterial?.materialId == event.repairMaterialLog.materialId
                } ?: screenState.repairMaterialList.find {
                    it.selectedMaterial?.materialId == event.repairMaterialLog.materialId
                } ?: RepairMaterialDetail(
                    requiredMaterial = null,
                    selectedMaterial = event.repairMaterialLog
                )

                // Because of the fallback above, the action always gets a row. When nothing in the
                // list matches, the row has no required material and uses the log itself as the
                // selected material.
                onScreenAction(SelectMaterialsScreenAction.ShowInputMaterialDetailQty(matchedMaterial))
            }

            else -> {}
        }
    }
}
