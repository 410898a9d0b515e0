package com.galnodex.component.ui.element.snackbar

/**
 * Represents the possible result of a [TopSnackbarData]
 */
enum class TopSnackbarResult {

    /**
     * When the [TopSnackbarData] is dismissed by timeout or by user gesture
     */
    DISMISS,

    /**
     * When the action of the [TopSnackbarData] is performed by the user.
     */
    ACTION
}
