/*
 * Input regexes that must match the whole string; the float patterns also accept partial forms
 * such as "3." or a lone separator.
 */
package com.galnodex.component.utils

enum class TypeCorrector(val regex: Regex) {
    INT_POSITIVE(Regex("^[1-9][0-9]*\$")),
    INT_POSITIVE_OR_ZERO(Regex("(\\d+)?")),
    INT_ALL_VALUES(Regex("[-]?(\\d+)?")),
    FLOAT_POSITIVE(Regex("(\\d+|\\d+[.,]\\d+|[.,]\\d+|\\d+[.,]|[.,])?")),
    FLOAT_ALL_VALUES(Regex("[-]?(\\d+|\\d+[.,]\\d+|[.,]\\d+|\\d+[.,]|[.,])?"))
}
