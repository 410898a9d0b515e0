/*
 * Keeps one processes action handler across recompositions. Because remember has no keys, a
 * different viewModel or navigator passed on a later recomposition is ignored.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.processes.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.ui.presentation.main.processes.ProcessesViewModel

@Composable
fun rememberProcessesActionHandler(
    viewModel: ProcessesViewModel, navigator: Navigator
): ProcessesActionHandler {
    return remember { ProcessesActionHandler(viewModel, navigator) }
}
