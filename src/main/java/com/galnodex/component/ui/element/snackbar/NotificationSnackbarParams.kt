/*
 * Describes one notification snackbar request: its message, optional description, severity type,
 * screen edge, queueing flag, optional duration and optional action callback.
 */
package com.galnodex.component.ui.element.snackbar

import androidx.compose.material.SnackbarDuration

interface NotificationSnackbarParams{
    enum class Type {
        ERROR, SUCCESS, WARNING
    }
    enum class Alignment{ TOP, BOTTOM}

    val message: String
    val description: String?
    val type: Type
    val withQueue: Boolean
    val alignment: Alignment
    val duration: SnackbarDuration?
    val action: (() -> Unit)?
}
