/*
 * Shows an exception in a titled bottom sheet whose body is the exception's stack trace.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composable
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.R

internal class ExceptionErrorSheetAdapter(
    private val data: AppBottomSheetState.Content.ExceptionError
) {
    @Composable
    operator fun invoke() {
        // The title falls back from the descriptor's title to the exception message, then to the
        // generic error string resource.
        TitleBottomSheetContent(
            title = data.title ?: data.exception.message ?: LocalResources.current
                .getString(R.string.error_something_wrong),
            content = { ExceptionStackTraceContent(data).invoke() }
        )
    }
}
