/*
 * Renders the body of a failure-notification sheet. When a close handler is supplied, it becomes
 * an action that first hides the sheet.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composable
import com.galnodex.component.ui.element.bottomsheet.failure.FailureNotificationBottomSheetContent
import kotlinx.coroutines.launch

internal class FailureNotificationErrorBodyContent(
    private val data: AppBottomSheetState.Content.FailureNotificationError,
    private val state: AppBottomSheetState
) {
    @Composable
    operator fun invoke() {
        FailureNotificationBottomSheetContent(
            failureResult = data.failureNotification,
            onActionClicked = data.onCloseClicked?.let { onClick ->
                {
                    // Both steps run in the state's coroutine scope, and the caller's handler runs
                    // only after hideBottom returns.
                    state.coroutineScope.launch {
                        state.hideBottom()
                        onClick.invoke()
                    }
                }
            }
        )
    }
}
