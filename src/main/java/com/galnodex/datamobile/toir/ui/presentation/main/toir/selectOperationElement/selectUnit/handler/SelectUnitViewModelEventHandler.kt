/*
 * Turns each event from the select-unit view model into screen actions, notifications, or both,
 * and delivers them through two suspend callbacks that the caller passes to handle. Screen actions
 * cover navigation and showing a unit picker. Notifications report progress, success and failure
 * for unit search, node checks and image export. Only a change to the rfid filter writes to the
 * held screen state directly. Image export events go to a separate private method. When an event
 * produces both kinds, the notification is sent first and the action second.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit.handler

import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit.SelectUnitScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit.SelectUnitScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit.SelectUnitScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit.SelectUnitViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit.SelectUnitViewModel.Event.ImageExport

/**
 * The screen state is used only for rfid filter updates, and nothing else is kept between calls,
 * so handle can be called again for each new event.
 */
class SelectUnitViewModelEventHandler(
    private val screenState: SelectUnitScreenState
) {
    /**
     * Each event is forwarded immediately. The callbacks run in the caller's coroutine, and handle
     * returns only after they finish, so events collected one by one are delivered in order.
     */
    suspend fun handle(
        event: SelectUnitViewModel.Event,
        onScreenAction: suspend (SelectUnitScreenAction) -> Unit,
        onNotificationEvent: suspend (SelectUnitScreenEvent.Notification) -> Unit,
    ) {
        when (event) {
            // Действия
            is SelectUnitViewModel.Event.NavigateToUnitCard ->
                onScreenAction(SelectUnitScreenAction.NavigateToUnitCard(unitId = event.unitId))

            is SelectUnitViewModel.Event.ToirElementFilterChanged ->
                onScreenAction(SelectUnitScreenAction.NavigateToFilterScreen(filter = event.filter))

            // Уведомления - поиск
            SelectUnitViewModel.Event.SearchUnits.InProcess ->
                onNotificationEvent(SelectUnitScreenEvent.Notification.SearchUnits.InProcess)

            is SelectUnitViewModel.Event.SearchUnits.Failed ->
                onNotificationEvent(SelectUnitScreenEvent.Notification.SearchUnits.Failed(event.failure))

            SelectUnitViewModel.Event.SearchUnits.Finished ->
                onNotificationEvent(SelectUnitScreenEvent.Notification.SearchUnits.Finished)

            is SelectUnitViewModel.Event.SearchUnits.NotFoundByBarcode ->
                onNotificationEvent(SelectUnitScreenEvent.Notification.SearchUnits.NotFoundByBarcode(event.barcodeValue))

            is SelectUnitViewModel.Event.SearchUnits.NotFoundByNfc ->
                onNotificationEvent(SelectUnitScreenEvent.Notification.SearchUnits.NotFoundByBarcode(event.nfcValue))

            is SelectUnitViewModel.Event.SearchUnits.NotFoundByRfid ->
                onNotificationEvent(SelectUnitScreenEvent.Notification.SearchUnits.NotFoundByRfid(event.rfidValue))

            is SelectUnitViewModel.Event.SearchUnits.FoundMultiple -> {
                // The search is reported finished before the picker showing the found units opens,
                // so the progress notification ends before the user is asked to choose.
                onNotificationEvent(SelectUnitScreenEvent.Notification.SearchUnits.Finished)
                onScreenAction(SelectUnitScreenAction.ShowSelectUnit(units = event.units))
            }

            // Уведомления - проверка узлов
            is SelectUnitViewModel.Event.CheckNodes.Finished -> {
                onNotificationEvent(SelectUnitScreenEvent.Notification.CheckNodes.Finished)
                // If the unit has nodes, the flow goes to node selection with only unitId.
                // Otherwise, unitId and operationId both go to the next screen and the node step
                // is skipped. For example, isNodeExist false with unit and operation ids goes
                // straight on.
                if (event.isNodeExist) {
                    onScreenAction(SelectUnitScreenAction.NavigateToSelectElementNode(unitId = event.unitId))
                } else {
                    onScreenAction(
                        SelectUnitScreenAction.NavigateToNextScreen(
                            unitId = event.unitId,
                            operationId = event.operationId
                        )
                    )
                }
            }

            SelectUnitViewModel.Event.CheckNodes.InProcess ->
                onNotificationEvent(SelectUnitScreenEvent.Notification.CheckNodes.InProcess)

            is SelectUnitViewModel.Event.CheckNodes.Failed ->
                onNotificationEvent(SelectUnitScreenEvent.Notification.CheckNodes.Failed(event.failure))

            // Обновление состояния экрана
            is SelectUnitViewModel.Event.RfidFilterChanged -> screenState.updateRfidFilter(event.rfidFilter)

            is SelectUnitViewModel.Event.ImageExport ->
                handleImageExportEvent(
                    event = event,
                    onNotificationEvent = onNotificationEvent
                )
        }
    }

    /**
     * Maps the three image export outcomes onto their matching notifications and never produces a
     * screen action.
     */
    private suspend fun handleImageExportEvent(
        event: SelectUnitViewModel.Event.ImageExport,
        onNotificationEvent: suspend (SelectUnitScreenEvent.Notification) -> Unit
    ) {
        when (event) {
            // InProcess and Finished are matched as single objects, while Failed is matched by
            // type because it carries the failure to pass on.
            ImageExport.InProcess ->
                onNotificationEvent(SelectUnitScreenEvent.Notification.ImageExport.InProcess)

            is ImageExport.Failed ->
                onNotificationEvent(SelectUnitScreenEvent.Notification.ImageExport.Failed(event.failure))

            ImageExport.Finished ->
                onNotificationEvent(SelectUnitScreenEvent.Notification.ImageExport.Finished)
        }
    }
}
