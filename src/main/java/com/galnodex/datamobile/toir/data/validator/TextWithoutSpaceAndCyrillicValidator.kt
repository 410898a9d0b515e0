/*
 * Passes null or blank input; otherwise fails if the text holds any whitespace or any character in
 * the escaped ranges.
 */
package com.galnodex.datamobile.toir.data.validator

import com.galnodex.component.utils.Validator

class TextWithoutSpaceAndCyrillicValidator(messageOnFail: String) : Validator<String?>(messageOnFail) {

    override fun validate(value: String?): ValidateResult {
        return prepareResult(value.isNullOrBlank() || !value.contains("[\\s\u0410-\u044f\u0401\u0451]+".toRegex()))
    }

}
