/*
 * Wraps a failure notification in a titled sheet whose body is
 * FailureNotificationErrorBodyContent. The sheet state is handed to the body so its action can
 * hide the sheet.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composable
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.R

internal class FailureNotificationErrorSheetAdapter(
    private val data: AppBottomSheetState.Content.FailureNotificationError,
    private val state: AppBottomSheetState
) {
    @Composable
    operator fun invoke() {
        // The title is chosen in this order: the descriptor title, then the notification's own
        // title, then the generic error string resource.
        TitleBottomSheetContent(
            title = data.title ?: data.failureNotification.title
            ?: LocalResources.current.getString(R.string.error_something_wrong),
            content = {
                FailureNotificationErrorBodyContent(
                    data, state
                ).invoke()
            }
        )
    }
}
