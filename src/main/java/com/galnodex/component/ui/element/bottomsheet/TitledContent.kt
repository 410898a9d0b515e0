/*
 * Renders a Titled bottom sheet content through TitleBottomSheetContent, passing its title,
 * content and bottom content.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable

internal class TitledContent(private val titled: AppBottomSheetState.Content.Titled) {
    @Composable
    fun Content() {
        // When the content supplies no scroll state, a remembered one is used instead.
        TitleBottomSheetContent(
            scrollState = titled.scrollState ?: rememberScrollState(),
            title = titled.title,
            bottomContent = titled.bottomContent,
            content = titled.content
        )
    }
}
