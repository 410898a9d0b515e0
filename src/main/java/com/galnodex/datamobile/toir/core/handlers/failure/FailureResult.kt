package com.galnodex.datamobile.toir.core.handlers.failure

import com.galnodex.component.domain.FailureNotification
import com.galnodex.component.domain.FailureNotification.DisplayType
import com.galnodex.component.domain.FailureNotification.ErrorLevel
import com.galnodex.datamobile.toir.core.functional.Failure

/**
 * A failure as it is shown: [title], [description], the raw [exceptionMessage] as details and the
 * [displayType].
 */
data class FailureResult(
    val failure: Failure?,
    override val title: String,
    override val description: String = "",
    val exceptionMessage: String? = null,
    override val displayType: DisplayType = DisplayType.SNACKBAR,
    override val errorLevel: ErrorLevel = ErrorLevel.CRITICAL,
    override val descriptionValues: List<String> = emptyList(),
) : FailureNotification {
    override val detailsMessage: String get() = exceptionMessage.orEmpty()
    override val throwable: Throwable get() = failure?.exception ?: Throwable(title)
}

fun Failure.toFailureResult(
    title: String,
    description: String? = null,
    exceptionMessage: String? = null,
    type: DisplayType = DisplayType.SNACKBAR,
): FailureResult = FailureResult(
    failure = this,
    title = title,
    description = description.orEmpty(),
    exceptionMessage = exceptionMessage,
    displayType = type,
)
