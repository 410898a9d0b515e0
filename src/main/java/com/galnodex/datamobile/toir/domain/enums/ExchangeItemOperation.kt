/*
 * Maps the item code "+" to SAVE and "-" to DELETE; byCode returns null for any other code.
 */
package com.galnodex.datamobile.toir.domain.enums

enum class ExchangeItemOperation(
    val code: String
) {
    SAVE("+"),
    DELETE("-");

    companion object {
        fun byCode(code: String): ExchangeItemOperation? {
            return entries.find { it.code == code }
        }
    }
}
