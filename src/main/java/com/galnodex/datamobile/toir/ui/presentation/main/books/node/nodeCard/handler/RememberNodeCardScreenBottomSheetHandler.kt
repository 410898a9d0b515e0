/*
 * Creates a NodeCardScreenBottomSheetHandler and keeps it with a keyless remember. The
 * bottom-sheet state and activity default to their composition locals. The values seen on the
 * first composition stay captured for the handler's lifetime.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.datamobile.toir.theme.LocalActivity
import com.galnodex.datamobile.toir.theme.LocalBottomSheetState
import com.galnodex.datamobile.toir.ui.base.AppActivity
import com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.NodeCardScreenState

@Composable
fun rememberNodeCardScreenBottomSheetHandler(
    screenState: NodeCardScreenState,
    state: AppBottomSheetState = LocalBottomSheetState.current,
    activity: AppActivity = LocalActivity.current,
) = remember {
    NodeCardScreenBottomSheetHandler(screenState, state, activity)
}
