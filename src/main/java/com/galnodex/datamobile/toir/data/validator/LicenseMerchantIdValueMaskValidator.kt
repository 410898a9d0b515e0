/*
 * Passes only a non-null string of exactly ten digits; null, shorter or longer input fails.
 */
package com.galnodex.datamobile.toir.data.validator

import com.galnodex.component.utils.Validator

class LicenseMerchantIdValueMaskValidator(errorMessage: String): Validator<String?>(errorMessage) {

    override fun validate(value: String?): ValidateResult {
        return prepareResult(value != null && "\\d{10}".toRegex().matches(value))
    }

}
