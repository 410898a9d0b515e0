/*
 * Describes a failure to report to the user: its severity, how it is shown, its title and
 * description with values, a details message and the cause.
 */
package com.galnodex.component.domain

interface FailureNotification {
    val errorLevel: ErrorLevel
    val displayType: DisplayType
    val title: String
    val description: String
    val descriptionValues: List<String>
    val detailsMessage: String
    val throwable: Throwable

    enum class ErrorLevel {
        MINOR,
        CRITICAL
    }

    enum class DisplayType {
        SNACKBAR,
        DIALOG,
        BOTTOM_SHEET,
    }
}
