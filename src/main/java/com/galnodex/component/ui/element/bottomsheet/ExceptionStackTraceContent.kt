/*
 * Composes the whole stack trace of the descriptor's exception, with its cause chain, as small
 * hint text.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composable
import com.galnodex.component.ui.element.text.HintSmallText

internal class ExceptionStackTraceContent(
    private val data: AppBottomSheetState.Content.ExceptionError
) {
    @Composable
    operator fun invoke() {
        HintSmallText(
            text = data.exception.stackTraceToString(),
        )
    }
}
