/*
 * Composable snackbar item that takes a RowScope and draws AppSnackbar at full width with 4 dp
 * padding. It passes the click callback through unchanged.
 */
package com.galnodex.datamobile.toir.ui.base.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.galnodex.component.ui.element.snackbar.AppSnackbar
import com.galnodex.component.ui.element.snackbar.NotificationSnackbarParams
import com.galnodex.datamobile.toir.ui.base.SnackbarParams

internal class BottomSnackbarHostItem(
    private val params: SnackbarParams,
    private val onActionClicked: () -> Unit
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        // The params cast needs a NotificationSnackbarParams at runtime. Any other SnackbarParams
        // subtype throws ClassCastException when this composes.
        AppSnackbar(
            modifier = Modifier
                .fillMaxWidth()
                .padding(4.dp),
            params = params as NotificationSnackbarParams,
            onActionClicked = onActionClicked
        )
    }
}
