/*
 * Lists the extra menu items of the node form, each with its colour pair, localized label and
 * icon.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode

import androidx.compose.runtime.Composable
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.colors.ColorPair
import com.galnodex.datamobile.toir.R

/**
 * Перечисление пунктов дополнительного меню в форме
 *
 */
enum class NodeBookAdditionalMenuItem {
    /**
     * Every when below is exhaustive, so a new constant needs a branch in all three.
     */
    EXPORT_IMAGES, UNLOAD_CHANGES;

    /**
     * Reads AppTheme, so it must be called from composition; both items use the basic colours.
     */
    @Composable
    fun colorValue(): ColorPair = when (this) {
        EXPORT_IMAGES -> AppTheme.colors.bottomSheetMenuItem.basic
        UNLOAD_CHANGES -> AppTheme.colors.bottomSheetMenuItem.basic
    }

    /**
     * Resolves the label through the provider, so no composition is needed.
     */
    fun stringValue(resourcesProvider: ResourcesProvider): String = resourcesProvider.getString(
        when (this) {
            EXPORT_IMAGES -> R.string.action_menu_export_images
            UNLOAD_CHANGES -> R.string.action_menu_unload_changes
        }
    )

    /**
     * Both items share one drawable.
     */
    val icon: Int
        get() = when (this) {
            EXPORT_IMAGES -> R.drawable.icon_unload_items
            UNLOAD_CHANGES -> R.drawable.icon_unload_items
        }

}
