/*
 * Keeps one event handler across recompositions. Because remember has no keys, the handler stays
 * bound to the first screenState it received.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.processes.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.galnodex.datamobile.toir.ui.presentation.main.processes.ProcessesScreenState

@Composable
fun rememberProcessesViewModelEventHandler(screenState: ProcessesScreenState): ProcessesViewModelEventHandler {
    return remember { ProcessesViewModelEventHandler(screenState) }
}
