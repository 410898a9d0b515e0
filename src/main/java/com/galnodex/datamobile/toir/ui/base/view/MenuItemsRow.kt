/*
 * Draws the toolbar's menu items as a left-aligned row of icon buttons inside an animated
 * visibility scope. The items are read from a snapshot state list during composition, so changes
 * to that list recompose the row.
 */
package com.galnodex.datamobile.toir.ui.base.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.galnodex.component.theme.AppTheme
import com.galnodex.datamobile.toir.ui.base.AppToolbarState

internal class MenuItemsRow(
    private val menuItems: SnapshotStateList<
        AppToolbarState.MenuItemData
        >
) {

    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Each item gets a 24 dp button followed by a 4 dp spacer, so three items take 3 × 28
            // = 84 dp, including a trailing gap after the last one.
            menuItems.forEach { item ->
                IconButton(
                    onClick = item.onClick,
                    modifier = Modifier.size(24.dp)
                ) {
                    // Icons use the theme's hint color and have no content description.
                    Icon(
                        painter = painterResource(id = item.iconId),
                        contentDescription = null,
                        tint = AppTheme.colors.hint
                    )
                }
                Spacer(modifier = Modifier.width(4.dp))
            }
        }
    }
}
