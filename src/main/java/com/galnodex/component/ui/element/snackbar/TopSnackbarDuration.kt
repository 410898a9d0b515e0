/*
 * Maps Compose Material snackbar durations onto top-snackbar durations, and turns each duration
 * into a display time in milliseconds for the host's delay.
 */
package com.galnodex.component.ui.element.snackbar

import androidx.compose.material.SnackbarDuration

enum class TopSnackbarDuration {
    SHORT, LONG, INFINITE;
    companion object {
        fun fromSnackbarDuration(duration: SnackbarDuration): TopSnackbarDuration {
            return when(duration){
                SnackbarDuration.Long -> LONG
                SnackbarDuration.Short -> SHORT
                SnackbarDuration.Indefinite -> INFINITE
            }
        }
    }
    fun toMills() : Long {
        return when(this){
            SHORT -> 4_000L
            LONG -> 10_000L
            // With Long.MAX_VALUE the host's delay never ends in practice, so the snackbar stays
            // until the host's data changes.
            INFINITE -> Long.MAX_VALUE
        }
    }
}
