package com.galnodex.component.ui.element.snackbar

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Holds infos about [TopSnackbarData]. Can be used to show or dismiss [TopSnackbarData] in [TopSnackbarHost].
 */
class TopSnackbarHostState {

    /**
     * TopSnackbarData provided to the [TopSnackbarHost].
     */
    var data: TopSnackbarData? by mutableStateOf(null)
        private set

    private val mutex = Mutex()

    /**
     * Call to show a TopSnackbarData. If there is currently other TopSnackbar showing, that call will be suspended until the
     * Previous [TopSnackbarData] is dismissed or timeout, only then it will proceed and show the new [TopSnackbarData].
     */
    suspend fun show(message: String, duration: TopSnackbarDuration = TopSnackbarDuration.SHORT): TopSnackbarResult {
        // The lock lets only one snackbar show at a time; later callers suspend here until the
        // current one is resumed or cancelled.
        mutex.withLock {
            try {
                // Suspends until whoever holds the continuation in data resumes it with a result.
                return suspendCancellableCoroutine { continuation ->
                    data = TopSnackbarData(message, duration, continuation)
                }
            } finally {
                // Runs on resume and on cancellation, so the host never keeps stale data; it is
                // cleared before the lock is released.
                data = null
            }
        }
    }

    /**
     * Whether the state has TopSnackbars to show
     */
    val isVisible get() = data != null
}
