/*
 * Renders a Usual content through BottomSheetContent, passing dataContent as the body along with
 * the top and bottom content.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable

internal class UsualContent(private val usual: AppBottomSheetState.Content.Usual) {
    @Composable
    fun Content() {
        // A null scrollState is replaced by a locally remembered one.
        BottomSheetContent(
            scrollState = usual.scrollState ?: rememberScrollState(),
            content = usual.dataContent,
            topContent = usual.topContent,
            bottomContent = usual.bottomContent
        )
    }
}
