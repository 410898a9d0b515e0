/*
 * Carries an error message, possibly null, with its non-null stack trace.
 */
package com.galnodex.datamobile.toir.domain.entities

data class LogDbErrorData(
    val message: String?,
    val stacktrace: String,
)
