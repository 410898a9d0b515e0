/*
 * Wraps a scanner screen state and offers handle as the single entry point for scanner view model
 * events.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.scanner.handler

import com.galnodex.datamobile.toir.ui.presentation.main.operations.scanner.ScannerScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.operations.scanner.ScannerViewModel

class ScannerViewModelEventHandler(
    private val screenState: ScannerScreenState,
) {

    fun handle(event: ScannerViewModel.Event) {
    }
}
