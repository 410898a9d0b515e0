/*
 * Keeps one OperationsViewModelEventHandler per composition. With no remember keys, a different
 * screen state passed later is ignored, and list updates still go to the first one.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.galnodex.datamobile.toir.ui.presentation.main.operations.OperationsScreenState

@Composable
fun rememberOperationsViewModelEventHandler(
    screenState: OperationsScreenState
): OperationsViewModelEventHandler = remember {
    OperationsViewModelEventHandler(screenState = screenState)
}
