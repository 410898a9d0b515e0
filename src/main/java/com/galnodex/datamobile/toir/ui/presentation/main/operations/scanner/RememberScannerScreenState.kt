/*
 * Creates one ScannerScreenStateImpl per composition position and returns that same instance on
 * every recomposition.
 */
@file:JvmName("ScannerScreenStateKt")

package com.galnodex.datamobile.toir.ui.presentation.main.operations.scanner

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberScannerScreenState(): ScannerScreenState {
    return remember {
        ScannerScreenStateImpl()
    }
}
