/*
 * Lists the two actions offered for a checklist document in work: clear and delete. Each action
 * maps to a theme colour pair, a title string and a drawable icon.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.view

import androidx.compose.runtime.Composable
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.colors.ColorPair
import com.galnodex.datamobile.toir.R

enum class InWorkMenuItem: ChecklistDocItemMenuItem {
    CLEAR,
    DELETE;

    /**
     * Must be called from composition, because it reads AppTheme.colors; DELETE takes the negative
     * colour pair and CLEAR the basic one.
     */
    @Composable
    override fun getColor(): ColorPair {
        return when (this) {
            CLEAR -> AppTheme.colors.bottomSheetMenuItem.basic
            DELETE -> AppTheme.colors.bottomSheetMenuItem.negative
        }
    }

    override fun getTitle(
        resourcesProvider: ResourcesProvider,
    ): String {
        // These `when` expressions have no else branch, so a new entry will not compile until it
        // is mapped here and in getColor and getIcon.
        val strResId = when (this) {
            CLEAR -> R.string.title_checklist_doc_swipe_menu_clear
            DELETE -> R.string.title_checklist_doc_swipe_menu_delete
        }

        return resourcesProvider.getString(strResId)
    }

    override fun getIcon(): Int {
        return when (this) {
            CLEAR -> R.drawable.icon_doc_clear
            DELETE -> R.drawable.icon_delete
        }
    }
}
