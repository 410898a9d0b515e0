/*
 * Lists supported text encodings by charset name, with lookup from that name and stringValue
 * returning it unchanged.
 */
package com.galnodex.datamobile.toir.domain.enums

enum class Encoding(
    val code: String,
) {
    UTF_8("UTF-8"),
    UTF_16("UTF-16"),
    UTF_16BE("UTF-16BE"),
    UTF_16LE("UTF-16LE"),
    UNICODE("Unicode"),
    WINDOWS_1251("Windows-1251");

    companion object {
        /**
         * Matching is case-sensitive, so "utf-8" returns null.
         */
        fun getByCode(code: String): Encoding? {
            return Encoding.entries.find { it.code == code }
        }
    }

    fun stringValue(): String = code
}
