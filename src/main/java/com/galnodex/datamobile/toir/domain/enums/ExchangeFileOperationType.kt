/*
 * Maps the one-character codes "+" and "-" to file operations; byCode returns null for any other
 * code.
 */
package com.galnodex.datamobile.toir.domain.enums

enum class ExchangeFileOperationType(
    val code: String
) {
    LOAD("+"),
    CLEAR_AND_LOAD("-");

    companion object {
        fun byCode(code: String): ExchangeFileOperationType? {
            return ExchangeFileOperationType.entries.find { it.code == code }
        }
    }
}
