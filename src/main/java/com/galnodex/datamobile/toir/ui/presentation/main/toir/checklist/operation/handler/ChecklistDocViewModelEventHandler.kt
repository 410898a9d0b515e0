package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.ChecklistDocScreenState

/**
 * Remembered without keys, so a different screenState passed later does not replace the handler.
 */
@Composable
fun rememberChecklistDocViewModelEventHandler(
    screenState: ChecklistDocScreenState
) = remember { ChecklistDocViewModelEventHandler(screenState) }
