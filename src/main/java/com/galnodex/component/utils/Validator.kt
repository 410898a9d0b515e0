/*
 * Base for validators. Subclasses implement validate and can build a pass/fail result with
 * prepareResult, which attaches the failure message given to the constructor.
 */
package com.galnodex.component.utils

/**
 * # Валидатор
 *
 * @param messageOnFail Ошибка при не успешной валидации
 */
abstract class Validator<in T>(
    private val messageOnFail: String? = null
) {
    abstract fun validate(value: T): ValidateResult

    data class ValidateResult(
        val state: ValidateResultState,
        val error: String? = null,
        val errorType: ValidateErrorType? = null
    )

    enum class ValidateResultState(val id: Int) {
        SUCCESS(0), ERROR(1), WARNING(2);

        val isSuccess
            get() = this == SUCCESS
    }

    /**
     * True maps to SUCCESS with no error. False maps to ERROR with messageOnFail, which is null if
     * none was set. WARNING and errorType are never produced here.
     */
    protected fun prepareResult(isValid: Boolean): ValidateResult =
        ValidateResult(
            state = if (isValid) ValidateResultState.SUCCESS else ValidateResultState.ERROR,
            error = if (messageOnFail != null && !isValid) messageOnFail else null
        )
}
