/*
 * Confirms unloading of all images. It waits for the bottom sheet to finish hiding, then sends
 * UnloadImages.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.handler

import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.SelectNodeScreenAction

/**
 * Подтверждение выгрузки всех изображений. Скрывает нижнюю панель и передаёт действие выгрузки.
 */
class UnloadAllImagesConfirm(
    private val handler: SelectNodeScreenBottomSheetHandler,
    private val actionHandler: SelectNodeActionHandler
) {

    /**
     * hide() suspends, so the action runs only after the sheet is hidden. If the coroutine is
     * cancelled during hiding, nothing is sent.
     */
    suspend operator fun invoke() = handler.bottomSheetState.hide().run {
        actionHandler.handle(SelectNodeScreenAction.UnloadImages)
    }

}
