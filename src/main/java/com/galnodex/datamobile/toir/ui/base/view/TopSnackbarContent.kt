/*
 * Composable content for a top snackbar that draws AppTopSnackbar across the full width and
 * forwards the action callback. The status bar height becomes top content padding, so a 24 dp
 * status bar gives 24 dp of padding above the content.
 */
package com.galnodex.datamobile.toir.ui.base.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import com.galnodex.component.ui.element.snackbar.AppTopSnackbar
import com.galnodex.component.ui.element.snackbar.NotificationSnackbarParams
import com.galnodex.datamobile.toir.ui.base.SnackbarParams

internal class TopSnackbarContent(
    private val statusBarsHeight: Dp,
    private val snackbarParams: SnackbarParams,
    private val onActionClicked: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A snackbarParams that is not a NotificationSnackbarParams throws ClassCastException here
        // during composition.
        AppTopSnackbar(
            modifier = Modifier.fillMaxWidth(),
            params = snackbarParams as NotificationSnackbarParams,
            onActionClicked = onActionClicked,
            contentPadding = PaddingValues(top = statusBarsHeight)
        )
    }
}
