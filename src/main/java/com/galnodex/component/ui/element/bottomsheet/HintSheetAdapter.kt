/*
 * Shows a hint sheet by passing the descriptor's title and hint text to HintContent.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composable

internal class HintSheetAdapter(
    private val data: AppBottomSheetState.Content.Hint
) {
    @Composable
    operator fun invoke() {
        HintContent(data.title, data.hint)
    }
}
