/*
 * Maps the UNLOAD and DELETE entries of a per-item operate log menu to a theme color pair, a label
 * from a ResourcesProvider and a drawable icon.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.view

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.colors.ColorPair
import com.galnodex.datamobile.toir.R

enum class OperateListItemMenuItem {
    UNLOAD,
    DELETE;

    @Composable
    fun colorValue(): ColorPair = when (this) {
        UNLOAD -> AppTheme.colors.bottomSheetMenuItem.positive
        DELETE -> AppTheme.colors.bottomSheetMenuItem.negative
    }

    fun stringValue(resourcesProvider: ResourcesProvider): String = resourcesProvider.getString(
        when (this) {
            UNLOAD -> R.string.title_operate_log_item_swipe_menu_unload
            DELETE -> R.string.title_operate_log_item_swipe_menu_delete
        }
    )

    @get:DrawableRes
    val icon: Int
        get() = when (this) {
            UNLOAD -> R.drawable.icon_unload
            DELETE -> R.drawable.icon_delete
        }
}
