package com.galnodex.datamobile.toir.data.validator

import com.galnodex.component.utils.Validator

/**
 * Validator for check is String empty value.
 *
 */
class EmptyStringValidator(messageOnFail: String) : Validator<String?>(messageOnFail) {

    /**
     * Fails on null or "", but a whitespace-only string such as " " passes.
     */
    override fun validate(value: String?): ValidateResult {
        return prepareResult(!value.isNullOrEmpty())
    }
}
