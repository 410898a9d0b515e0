package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.handler

/**
 * Скрытие нижней панели. Содержит в себе логику её скрытия.
 */
class HideBottomSheet(
    private val handler: SelectNodeScreenBottomSheetHandler
) {

    /**
     * Suspends until the sheet is hidden; call from a coroutine.
     */
    suspend operator fun invoke() = handler.bottomSheetState.hide()

}
