/*
 * Maps the one extra defect-list action, deleting, to the theme color, icon and label that a
 * bottom-sheet menu row needs.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.view

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.colors.ColorPair
import com.galnodex.datamobile.toir.R

enum class DefectListAdditionalMenuItem {
    DELETE;

    @Composable
    fun colorValue(): ColorPair = when (this) {
        DELETE -> AppTheme.colors.bottomSheetMenuItem.negative
    }

    @DrawableRes
    fun getIcon(): Int = when (this) {
        DELETE -> R.drawable.icon_delete
    }

    fun stringValue(resourcesProvider: ResourcesProvider): String = when (this) {
        // Uses the delete-all string, unlike the single-entry delete in DefectListItemMenuItem.
        DELETE -> resourcesProvider.getString(R.string.action_menu_defect_delete_all)
    }
}
