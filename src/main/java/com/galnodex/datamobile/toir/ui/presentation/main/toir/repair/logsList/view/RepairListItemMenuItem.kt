/*
 * Lists the per-item menu actions for a repair entry. Each action maps to a drawable, to a label
 * fetched through ResourcesProvider, and to a theme color pair, positive for unloading and
 * negative for deletion.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.view

import androidx.compose.runtime.Composable
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.colors.ColorPair
import com.galnodex.datamobile.toir.R

enum class RepairListItemMenuItem {
    UNLOAD,
    DELETE;

    /**
     * Every when here is exhaustive, so adding a constant won't compile until its icon, label and
     * color branches all exist.
     */
    val icon: Int
        get() = when (this) {
            UNLOAD -> R.drawable.icon_unload
            DELETE -> R.drawable.icon_delete
        }

    fun stringValue(resourcesProvider: ResourcesProvider): String = when (this) {
        UNLOAD -> resourcesProvider.getString(R.string.title_repair_item_swipe_menu_unload)
        DELETE -> resourcesProvider.getString(R.string.title_repair_item_swipe_menu_delete)
    }

    @Composable
    fun colorValue(): ColorPair = when (this) {
        UNLOAD -> AppTheme.colors.bottomSheetMenuItem.positive
        DELETE -> AppTheme.colors.bottomSheetMenuItem.negative
    }
}
