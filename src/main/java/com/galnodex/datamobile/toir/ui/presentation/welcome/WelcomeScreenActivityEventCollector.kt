/*
 * Handles activity events for the welcome screen, acting only on barcode scans. Each scanned value
 * goes with the screen state and action handler to onBarcodeScanned, and then the bottom sheet is
 * hidden.
 */
package com.galnodex.datamobile.toir.ui.presentation.welcome

import com.galnodex.datamobile.toir.core.bus.ActivityEvent
import com.galnodex.datamobile.toir.ui.base.view.ContentBottomSheetState
import com.galnodex.datamobile.toir.ui.presentation.welcome.handler.WelcomeActionHandler

import kotlinx.coroutines.flow.FlowCollector

/**
 * Коллектор событий активности для [WelcomeScreenContent].
 *
 * @property [screenState] состояние экрана.
 * @property [actionHandler] обработчик действий пользователя.
 * @property [bottomSheetState] состояние нижней шторки.
 */
internal class WelcomeScreenActivityEventCollector(
    private val screenState: WelcomeScreenState,
    private val actionHandler: WelcomeActionHandler,
    private val bottomSheetState: ContentBottomSheetState,
) : FlowCollector<ActivityEvent> {
    override suspend fun emit(value: ActivityEvent) {
        // Any other event type returns here without touching the state or the sheet.
        if (value !is ActivityEvent.BarcodeScanned) return
        onBarcodeScanned(
            value.barcodeData.value,
            screenState,
            actionHandler,
        )
        // Runs only after onBarcodeScanned returns, so if that call throws, the sheet stays open.
        bottomSheetState.hide()
    }
}
