/*
 * Defines the two extra menu entries for this screen's menu, mapping each one to a theme color
 * pair, a label resolved through ResourcesProvider, and a drawable icon. Both entries currently
 * share the same color and icon, so only the label tells them apart.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.colors.ColorPair
import com.galnodex.datamobile.toir.R

enum class UnitBookAdditionalMenuItem {
    EXPORT_IMAGES, UNLOAD_CHANGES;

    @Composable
    fun colorValue(): ColorPair {
        return when (this) {
            EXPORT_IMAGES -> AppTheme.colors.bottomSheetMenuItem.basic
            UNLOAD_CHANGES -> AppTheme.colors.bottomSheetMenuItem.basic
        }
    }

    /**
     * The label's resource id is chosen per entry and then looked up in one call; since the when
     * is exhaustive, a new entry will not compile until it gets a label here.
     */
    fun stringValue(resourcesProvider: ResourcesProvider): String {
        val resId = when (this) {
            EXPORT_IMAGES -> R.string.action_menu_export_images
            UNLOAD_CHANGES -> R.string.action_menu_unload_changes
        }
        return resourcesProvider.getString(resId)
    }


    @DrawableRes
    fun getIcon(): Int {
        return when (this) {
            EXPORT_IMAGES -> R.drawable.icon_unload_items
            UNLOAD_CHANGES -> R.drawable.icon_unload_items
        }
    }
}
