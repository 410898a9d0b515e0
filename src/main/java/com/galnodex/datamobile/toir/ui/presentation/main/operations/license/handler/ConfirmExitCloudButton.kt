/*
 * Draws a bottom sheet button with an exit icon and an exit label from the handler's resources;
 * the caller supplies the modifier and the click action, so the button has no behaviour of its
 * own.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.license.handler

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExitToApp
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.galnodex.component.ui.element.bottomsheet.BottomSheetButtonContent
import com.galnodex.datamobile.toir.R

class ConfirmExitCloudButton(
    private val handler: LicenseScreenBottomSheetHandler,
) {

    @Composable
    fun invoke(
        modifier: Modifier,
        onClick: () -> Unit,
    ) {

        // The icon has no content description, which leaves the text as the button's accessible
        // label.
        BottomSheetButtonContent(
            modifier = modifier,
            text = handler.resourcesProvider.getString(R.string.action_do_exit),
            icon = {
                Icon(imageVector = Icons.Filled.ExitToApp, contentDescription = null)
            },
            onClick = onClick
        )
    }
}
