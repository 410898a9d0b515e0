/*
 * Binds one bottom sheet screen event and the action handler to the bottom sheet handler. Invoking
 * the object calls handle within that handler's scope, so the handler can send follow-up actions
 * through actionHandler.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation

import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation.handler.RepairActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation.handler.RepairScreenBottomSheetHandler

/**
 * Обработчик действий с нижним меню
 */
internal class RepairScreenBottomSheetAction(
    private val bottomSheetEventHandler: RepairScreenBottomSheetHandler,
    private val event: RepairScreenEvent.BottomSheet,
    private val actionHandler: RepairActionHandler
) {
    suspend operator fun invoke() = with(bottomSheetEventHandler) {
        handle(event, actionHandler)
    }
}
