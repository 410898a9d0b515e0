package com.galnodex.component.ui.element.dialog.progress

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.CoroutineScope

/**
 * Interface that defines the state and behavior of a progress dialog in the app.
 */
interface AppProgressDialogState {
    /**
     * The current state of the dialog.
     */
    val currentState: DialogState

    /**
     * An optional composable that defines the content of the dialog.
     */
    val content: State<(@Composable () -> Unit)?>

    /**
     * Returns whether the dialog is currently visible.
     */
    fun isVisible(): Boolean

    /**
     * Shows the progress dialog with the given content.
     *
     * @param content The content that will be displayed in the dialog.
     */
    fun show(content: Content)

    /**
     * Hides the progress dialog.
     */
    fun hide()

    /**
     * The optional operation associated with the dialog.
     */
    val operation: Operation?

    /**
     * Interface representing an operation that can be associated with the progress dialog.
     */
    interface Operation

    /**
     * Enum representing the possible states of the dialog.
     */
    enum class DialogState {
        /**
         * The dialog is hidden.
         */
        HIDDEN,

        /**
         * The dialog is opening.
         */
        OPENING,

        /**
         * The dialog is visible.
         */
        VISIBLE,

        /**
         * The dialog is closing.
         */
        CLOSING
    }

    /**
     * Class that defines the content of the progress dialog.
     *
     * @param title The title of the dialog.
     * @param text The text message displayed in the dialog.
     * @param action An optional action (e.g., button) that can be performed in the dialog.
     * @param progress The progress value (nullable).
     * @param progressOperation Optional operation to track progress (nullable).
     */
    class Content(
        val title: String?,
        val text: String?,
        val action: Pair<String, () -> Unit>? = null,
        val progress: Float? = null,
        val progressOperation: Operation? = null
    )
}

/**
 * Remembers the state of the progress dialog.
 *
 * @param scope The coroutine scope used for managing side effects (default is the current `rememberCoroutineScope`).
 * @return The state of the progress dialog.
 */
@Composable
fun rememberAppProgressDialogState(
    scope: CoroutineScope = rememberCoroutineScope()
): AppProgressDialogState {
    // No keys are given, so the state object and the scope it captured survive recomposition, and
    // a different scope passed later is ignored. With the default scope, pending show or hide
    // delays are cancelled once this call leaves the composition. Nothing is saved across
    // recreation, so a recreated screen starts HIDDEN again.
    return remember {
        AppProgressDialogStateImpl(scope)
    }
}
