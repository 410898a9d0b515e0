/*
 * Composable that shows the top snackbar host offset by the status bar height, using the height
 * and snackbar parameters held in state.
 */
package com.galnodex.datamobile.toir.ui.base.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import com.galnodex.component.ui.element.snackbar.TopSnackbarHostState
import com.galnodex.datamobile.toir.ui.base.SnackbarParams

internal class TopSnackbarOverlay(
    private val topSnackbarHostState: TopSnackbarHostState,
    private val statusBarsHeight: State<Float>,
    private val snackbarParams: MutableState<SnackbarParams?>,
) {
    @Composable
    operator fun invoke() {
        // Both state values are read during composition, so a change to either recomposes the
        // host. The float height is taken as a count of dp, and null params are passed through
        // unchanged.
        TopSnackbarHost(
            hostState = topSnackbarHostState,
            statusBarHeight = statusBarsHeight.value.dp,
            params = snackbarParams.value
        )
    }
}
