package com.galnodex.datamobile.toir.core.handlers.failure

import com.galnodex.datamobile.toir.core.functional.Failure

/**
 * Turns a [Failure] into the texts and display type that the user is shown.
 */
interface FailureHandler {
    fun convertToFailureResult(failure: Failure): FailureResult
}
