package com.galnodex.component.ui.element.dialog.progress

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.galnodex.component.ui.element.dialog.progress.AppProgressDialogState.DialogState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implementation of the [AppProgressDialogState] interface for managing
 * the state and behavior of a progress dialog.
 *
 * @param coroutineScope The coroutine scope used for managing side effects (like delays and state updates).
 */
class AppProgressDialogStateImpl(
    private val coroutineScope: CoroutineScope
) : AppProgressDialogState {

    // Job to track the delay before showing the dialog.
    private var showJob: Job? = null

    // Job to track the delay before hiding the dialog.
    private var hideJob: Job? = null

    // The target composable content to be displayed when the dialog is visible.
    private var targetContent: (@Composable () -> Unit)? = null

    // The target state the dialog is transitioning to.
    private var targetState: DialogState = DialogState.HIDDEN

    /**
     * The current state of the dialog (HIDDEN, OPENING, VISIBLE, CLOSING).
     */
    override var currentState: DialogState by mutableStateOf(DialogState.HIDDEN)
        /**
         * Only show and hide change it; as Compose state, each change recomposes its readers.
         */
        private set

    /**
     * The current content of the dialog. Updated when the dialog transitions to VISIBLE or HIDDEN.
     */
    override val content = mutableStateOf<(@Composable () -> Unit)?>(null)

    /**
     * The operation associated with the dialog. Can be null if no operation is assigned.
     */
    override var operation: AppProgressDialogState.Operation? = null
        /**
         * A plain field, not Compose state, so changing it alone recomposes nothing.
         */
        private set

    /**
     * Returns true if the dialog is either visible or transitioning to/from visibility.
     */
    override fun isVisible(): Boolean = listOf(
        DialogState.VISIBLE,
        DialogState.OPENING,
        DialogState.CLOSING
    ).contains(currentState)

    /**
     * Displays the progress dialog with the given content. Transitions between states based on current state.
     *
     * @param content The content to display in the dialog.
     */
    override fun show(content: AppProgressDialogState.Content) {
        // Set at once, before the dialog becomes visible.
        operation = content.progressOperation
        // Stored here; it reaches content when updateContent runs, at once if already visible.
        targetContent = content.getProgress()
        when (currentState) {
            DialogState.HIDDEN -> {
                // The 50 ms wait means a hide() inside that window retargets to HIDDEN, so brief
                // work never flashes the dialog: show at 0 ms, hide at 20 ms, and at 50 ms the
                // state goes straight to HIDDEN.
                currentState = DialogState.OPENING
                targetState = DialogState.VISIBLE
                showJob = coroutineScope.launch {
                    delay(50) // Short delay before applying the target state
                    // Reads targetState when the delay ends, not at launch, so the last show or
                    // hide call during the wait decides the outcome.
                    currentState = targetState
                    updateContent()
                }
            }
            // The pending hide job will apply VISIBLE instead of HIDDEN and display the latest
            // target content.
            DialogState.CLOSING -> {
                // If the dialog is closing, revert to visible state
                targetState = DialogState.VISIBLE
            }

            DialogState.OPENING -> {
                // If the dialog is already opening, ensure it goes to visible state
                targetState = DialogState.VISIBLE
            }

            else -> {
                // If the dialog is already visible, show the latest target content.
                updateContent()
            }
        }
    }

    /**
     * Hides the progress dialog by transitioning to the HIDDEN state after a short delay.
     */
    override fun hide() {
        // Cleared at once, even though the dialog stays on screen while CLOSING.
        operation = null
        when (currentState) {
            DialogState.VISIBLE -> {
                // The 100 ms wait lets a show() arriving in that time keep the dialog up instead
                // of hiding and reopening it.
                currentState = DialogState.CLOSING
                targetState = DialogState.HIDDEN
                hideJob = coroutineScope.launch {
                    delay(100) // Short delay before applying the target state
                    currentState = targetState
                    updateContent()
                }
            }
            // The pending show job will land on HIDDEN and clear content.
            DialogState.OPENING -> {
                // If the dialog is opening, make it end up in hidden state
                targetState = DialogState.HIDDEN
            }

            DialogState.CLOSING -> {
                // If already closing, ensure it goes to hidden state
                targetState = DialogState.HIDDEN
            }

            else -> {
                // If already hidden, no change is needed.
            }
        }
    }

    /**
     * Helper function to update the content based on the current state.
     * If the current state is HIDDEN, clears the content. If VISIBLE, shows the target content.
     */
    private fun updateContent() {
        // OPENING and CLOSING leave content as it is, so the old content stays on screen while
        // closing.
        if (currentState == DialogState.HIDDEN) content.value = null
        else if (currentState == DialogState.VISIBLE) content.value = targetContent
    }

    /**
     * Converts the [AppProgressDialogState.Content] into a composable that displays the progress dialog content.
     * This helps in setting the target content when the dialog is shown.
     *
     * @return A composable that renders the content of the progress dialog.
     */
    private fun AppProgressDialogState.Content.getProgress(): @Composable () -> Unit = {
        ProgressDialogContent(title, text, action, progress)
    }
}
