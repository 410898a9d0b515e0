/*
 * Checks that a float's text form has at most countDecimal digits after its point or comma.
 */
package com.galnodex.datamobile.toir.data.validator

import com.galnodex.component.utils.Validator

class MoreCountDecimalThanNeedFloatValidator(
    messageOnFail: String,
    val countDecimal: Int
) : Validator<Float?>(messageOnFail) {

    override fun validate(value: Float?): ValidateResult {
        // Null becomes "null" and fails; with countDecimal 2, "1.5" passes and "1.234" fails.
        val floatStr = value.toString()
        return prepareResult(
            floatStr.matches("[-]?(\\d+|\\d+[.,]\\d{0,${countDecimal}}|[.,]\\d{0,${countDecimal}}|\\d+[.,]|[.,])?".toRegex())
        )
    }
}
