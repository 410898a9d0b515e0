/*
 * Passes only strings made entirely of four three-digit groups joined by hyphens, such as
 * 123-456-789-012.
 */
package com.galnodex.datamobile.toir.data.validator

import com.galnodex.component.utils.Validator

class LicenseCertificateValueMaskValidator(errorMessage: String) : Validator<String>(errorMessage) {
    override fun validate(value: String): ValidateResult {
        return prepareResult("\\d{3}[-]\\d{3}[-]\\d{3}[-]\\d{3}".toRegex().matches(value))
    }
}
