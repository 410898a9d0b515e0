/*
 * Renders the toolbar's overflow menu as one vertical-dots icon button inside an animated
 * visibility scope, passing taps to the menu's click handler.
 */
package com.galnodex.datamobile.toir.ui.base.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import com.galnodex.component.theme.AppTheme
import com.galnodex.datamobile.toir.ui.base.AppToolbarState

internal class MenuButtonContent(
    private val menu: AppToolbarState.MenuData
) {

    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // A null onClick turns the tap into a no-op rather than a failure.
        IconButton(
            onClick = { menu.onClick?.invoke() }
        ) { Icon(imageVector = Icons.Filled.MoreVert, contentDescription = null, tint = AppTheme.colors.hint) }
    }
}
