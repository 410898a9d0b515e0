/*
 * Describes the single DELETE entry of an additional operate log list menu: its theme color pair,
 * its label from a ResourcesProvider and its drawable icon.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.view

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.colors.ColorPair
import com.galnodex.datamobile.toir.R

enum class OperateListAdditionalMenuItem {
    DELETE;

    @Composable
    fun colorValue(): ColorPair = AppTheme.colors.bottomSheetMenuItem.negative

    /**
     * Does not branch on the constant, so any entry yields the delete-all label.
     */
    fun stringValue(resourcesProvider: ResourcesProvider): String = resourcesProvider.getString(
        R.string.action_menu_operate_log_delete_all
    )

    @get:DrawableRes
    val icon: Int
        get() = when (this) {
            DELETE -> R.drawable.icon_delete
        }
}
