package com.galnodex.datamobile.toir.data.validator

import android.util.Patterns
import com.galnodex.component.utils.Validator

/**
 * Validator for check is String an e-mail address.
 */
class EmailAddressValidator(messageOnFail: String) : Validator<String?>(messageOnFail) {

    /**
     * Null or "" fails, like any value that is not an address.
     */
    override fun validate(value: String?): ValidateResult {
        return prepareResult(!value.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(value).matches())
    }
}
