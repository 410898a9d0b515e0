@file:JvmName("TopSnackbarHostStateKt")

package com.galnodex.component.ui.element.snackbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * returns a [remember]ed [TopSnackbarHostState] to be used with [TopSnackbarHost] to show or dismiss [TopSnackbarData] in [TopSnackbarHost].
 */
@Composable
fun rememberTopSnackbarHostState(): TopSnackbarHostState {
    // The same state survives recomposition but is lost when this call leaves the composition.
    return remember { TopSnackbarHostState() }
}
