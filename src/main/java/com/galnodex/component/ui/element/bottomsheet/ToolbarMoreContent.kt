/*
 * Renders a ToolbarMore content as TitleBottomSheetContent, using only its title and content.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composable

internal class ToolbarMoreContent(private val more: AppBottomSheetState.Content.ToolbarMore) {
    @Composable
    fun Content() {
        TitleBottomSheetContent(title = more.title, content = more.content)
    }
}
