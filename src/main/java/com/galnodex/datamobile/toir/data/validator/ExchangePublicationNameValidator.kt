package com.galnodex.datamobile.toir.data.validator

import com.galnodex.component.utils.Validator

/**
 * Validator for valid Exchange name publication .
 *
 *
 * Valid exchange name symbol:
 * ;@=-!'(),_
 */
class ExchangePublicationNameValidator(messageOnFail: String) : Validator<String?>(messageOnFail) {

    /**
     * Null or blank passes. Otherwise every character must be a Latin letter, a digit or one of
     * ;@=-!'(),_ and the whole string must match.
     */
    override fun validate(value: String?): ValidateResult {
        return prepareResult(
            value.isNullOrBlank()
                    || "[a-zA-Z0-9;@=\\-!\'(),_]*".toRegex().matches(value)
        )
    }
}
