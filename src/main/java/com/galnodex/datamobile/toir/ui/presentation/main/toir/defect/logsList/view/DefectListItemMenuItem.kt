/*
 * Maps each swipe-menu action on a single defect entry, unloading or deleting, to its theme color
 * pair, drawable icon and label; unload gets the positive color and delete the negative one.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.view

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.colors.ColorPair
import com.galnodex.datamobile.toir.R

enum class DefectListItemMenuItem {
    UNLOAD, DELETE;

    @Composable
    fun colorValue(): ColorPair = when (this) {
        UNLOAD -> AppTheme.colors.bottomSheetMenuItem.positive
        DELETE -> AppTheme.colors.bottomSheetMenuItem.negative
    }

    @DrawableRes
    fun getIcon(): Int = when (this) {
        UNLOAD -> R.drawable.icon_unload
        DELETE -> R.drawable.icon_delete
    }

    fun stringValue(resourcesProvider: ResourcesProvider): String = when (this) {
        UNLOAD -> resourcesProvider.getString(R.string.title_defect_item_swipe_menu_unload)
        DELETE -> resourcesProvider.getString(R.string.title_defect_item_swipe_menu_delete)
    }
}
