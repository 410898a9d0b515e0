/*
 * Passes only a non-null string of exactly four digits, so null or 12345 fails.
 */
package com.galnodex.datamobile.toir.data.validator

import com.galnodex.component.utils.Validator

class LicensePinValueMaskValidator(errorMessage: String) : Validator<String?>(errorMessage) {
    override fun validate(value: String?): ValidateResult {
        return prepareResult(value != null && "\\d{4}".toRegex().matches(value))
    }
}
