/*
 * Fails only for zero; null passes too, because null is never equal to 0f.
 */
package com.galnodex.datamobile.toir.data.validator

import com.galnodex.component.utils.Validator

class ValueCannotBeZeroFloatValidator(messageOnFail: String) : Validator<Float?>(messageOnFail) {

    override fun validate(value: Float?): ValidateResult {
        return prepareResult(value != 0f)
    }
}
