/*
 * Composable that builds one ScannerViewModelEventHandler for the given screen state and keeps it
 * across recompositions.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.scanner.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.galnodex.datamobile.toir.ui.presentation.main.operations.scanner.ScannerScreenState

@Composable
fun rememberScannerViewModelEventHandler(
    screenState: ScannerScreenState
): ScannerViewModelEventHandler {
    // remember has no keys, so a different screenState passed later still gets the handler built
    // first.
    return remember {
        ScannerViewModelEventHandler(screenState)
    }
}
