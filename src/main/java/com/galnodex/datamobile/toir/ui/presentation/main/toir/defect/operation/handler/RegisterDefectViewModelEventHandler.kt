package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation.RegisterDefectScreenState

/**
 * Without remember keys, a later screenState is ignored and the first handler is kept.
 */
@Composable
fun rememberRegisterDefectViewModelEventHandler(
    screenState: RegisterDefectScreenState,
) = remember {
    RegisterDefectViewModelEventHandler(
        screenState = screenState,
    )
}
