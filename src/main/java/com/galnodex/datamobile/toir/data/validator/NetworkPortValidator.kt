/*
 * Passes null or blank input; otherwise the text must be one to five digits only, e.g. 8080.
 */
package com.galnodex.datamobile.toir.data.validator

import com.galnodex.component.utils.Validator

class NetworkPortValidator(messageOnFail: String) : Validator<String?>(messageOnFail) {

    override fun validate(value: String?): ValidateResult {
        return prepareResult(value.isNullOrBlank() || value.matches("\\d{1,5}".toRegex()))
    }
}
