package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation.RepairScreenState

@Composable
fun rememberRepairViewModelEventHandler(
    screenState: RepairScreenState
) = remember {
    // Holds the first screenState passed. A replaced state object is not seen.
    RepairViewModelEventHandler(
        screenState = screenState
    )
}
