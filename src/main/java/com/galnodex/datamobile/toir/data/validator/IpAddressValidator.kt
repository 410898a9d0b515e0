package com.galnodex.datamobile.toir.data.validator

import com.galnodex.component.utils.Validator

/**
 * Validator for an IPv4 address of the exchange web service.
 */
class IpAddressValidator(messageOnFail: String) : Validator<String?>(messageOnFail) {

    /**
     * Null or blank passes. Otherwise the value must be four dot-separated numbers from 0 to 255.
     */
    override fun validate(value: String?): ValidateResult {
        return prepareResult(
            value.isNullOrBlank() || value.split(".").let { parts ->
                parts.size == 4 && parts.all { part ->
                    part.matches("\\d{1,3}".toRegex()) && part.toInt() <= 255
                }
            }
        )
    }
}
