/*
 * Builds one OthersScreenBottomSheetHandler per composition, bound to LocalBottomSheetState unless
 * another state is passed in.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.others.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.datamobile.toir.theme.LocalBottomSheetState

@Composable
fun rememberOthersScreenBottomSheetHandler(
    state: AppBottomSheetState = LocalBottomSheetState.current,
) = remember {
    // remember has no keys, so the handler keeps the state it was first given.
    OthersScreenBottomSheetHandler(state)
}
