/*
 * Describes the one action of the repair list's additional menu, resolving its icon, label and
 * theme colors through exhaustive when branches.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.view

import androidx.compose.runtime.Composable
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.colors.ColorPair
import com.galnodex.datamobile.toir.R

enum class RepairListAdditionalMenuItem {
    DELETE;

    val icon: Int
        get() = when (this) {
            DELETE -> R.drawable.icon_delete
        }

    fun stringValue(resourcesProvider: ResourcesProvider): String = when (this) {
        DELETE -> resourcesProvider.getString(R.string.action_menu_repair_delete_all)
    }

    /**
     * Reads AppTheme.colors, so it may only be called from composable code.
     */
    @Composable
    fun colorValue(): ColorPair = when (this) {
        DELETE -> AppTheme.colors.bottomSheetMenuItem.negative
    }
}
