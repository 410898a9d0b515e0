/*
 * Defines the two menu entries for a finished checklist document and maps each one to a title, an
 * icon and a theme color. Each mapping uses an exhaustive when, so adding a constant forces all
 * three mappings to be updated.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.view

import androidx.compose.runtime.Composable
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.colors.ColorPair
import com.galnodex.datamobile.toir.R

enum class FinishedMenuItem : ChecklistDocItemMenuItem {
    UNLOAD,
    DELETE
    ;

    /**
     * Picks the string resource id for this entry, then resolves it through the given provider.
     */
    override fun getTitle(resourcesProvider: ResourcesProvider): String {
        return resourcesProvider.getString(
            when (this) {
                UNLOAD -> R.string.title_checklist_doc_swipe_menu_unload
                DELETE -> R.string.title_checklist_doc_swipe_menu_delete
            }
        )
    }

    override fun getIcon(): Int {
        return when (this) {
            UNLOAD -> R.drawable.icon_unload
            DELETE -> R.drawable.icon_delete
        }
    }

    /**
     * UNLOAD takes the positive menu color and DELETE the negative one; this can only be called
     * within composition.
     */
    @Composable
    override fun getColor(): ColorPair {
        return when (this) {
            UNLOAD -> AppTheme.colors.bottomSheetMenuItem.positive
            DELETE -> AppTheme.colors.bottomSheetMenuItem.negative
        }
    }
}
