/*
 * Pairs a snackbar message and duration with a suspended caller's continuation, so that caller
 * learns whether the snackbar was dismissed or acted on.
 */
package com.galnodex.component.ui.element.snackbar

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

data class TopSnackbarData (
    val message: String,
    val duration: TopSnackbarDuration,
    val continuation: CancellableContinuation<TopSnackbarResult>,
){
    fun dismiss(){
        // The isActive check turns repeated or late calls into no-ops, because a continuation
        // resumed twice would throw.
        if (continuation.isActive)
            continuation.resume(TopSnackbarResult.DISMISS)
    }
    fun action(){
        if(continuation.isActive)
            continuation.resume(TopSnackbarResult.ACTION)
    }
}
