/*
 * Hands composables one event handler for the select-unit screen, bound to the screen state it was
 * first given and kept across recompositions.
 */
@file:JvmName("SelectUnitViewModelEventHandlerKt")

package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit.SelectUnitScreenState

@Composable
fun rememberSelectUnitViewModelEventHandler(
    screenState: SelectUnitScreenState
): SelectUnitViewModelEventHandler = remember {
    // remember has no keys, so a later, different screenState argument is not picked up by the
    // stored handler.
    SelectUnitViewModelEventHandler(
        screenState = screenState
    )
}
