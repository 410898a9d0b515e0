/*
 * Suspends until the handler's shared bottom sheet is hidden.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.license.handler

/**
 * Закрывает нижнюю шторку.
 */
suspend fun LicenseScreenBottomSheetHandler.hideBottomSheet() {
    bottomSheetState.hide()
}
