/*
 * Describes a checklist document menu entry: a title resolved through a ResourcesProvider, a
 * drawable icon resource id, and a theme color pair.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.view

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.colors.ColorPair

interface ChecklistDocItemMenuItem {
    fun getTitle(resourcesProvider: ResourcesProvider): String
    @DrawableRes
    fun getIcon(): Int

    /**
     * Composable, so the color can only be read during composition, where theme values are
     * available.
     */
    @Composable
    fun getColor(): ColorPair
}
