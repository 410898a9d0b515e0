/*
 * Supplies a SelectNodeViewModelEventHandler bound to the given screen state and keeps it across
 * recompositions. Because remember has no keys, a different screenState passed in later is
 * ignored.
 */
@file:JvmName("SelectNodeViewModelEventHandlerKt")

package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.SelectNodeScreenState

@Composable
fun rememberSelectNodeViewModelEventHandler(
    screenState: SelectNodeScreenState,
): SelectNodeViewModelEventHandler {
    return remember { SelectNodeViewModelEventHandler(screenState) }
}
