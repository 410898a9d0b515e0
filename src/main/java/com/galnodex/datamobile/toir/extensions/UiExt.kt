/*
 * Rounds floats to a chosen number of decimals and prints them without exponent notation.
 */
package com.galnodex.datamobile.toir.extensions

import java.math.BigDecimal
import java.text.DecimalFormat

fun Float.roundByCountDecimal(countDecimal: Int): Float {
    return try {
        val pattern = StringBuilder()
        pattern.append("###")
        if (countDecimal > 0) {
            pattern.append(".")
            for (i in 0 until countDecimal) {
                pattern.append("#")
            }
        }

        val decimalFormat = DecimalFormat(pattern.toString())
        val s = decimalFormat.format(this)
        // The default-locale format may use a decimal comma, so it becomes a point before parsing;
        // with 2 decimals, 3.14159 gives "3.14".
        s.replace(',', '.').toFloat()
    } catch (e: Exception) {
        e.printStackTrace()
        this
    }
}

fun Float.toStringWithoutExponent(): String {
    return BigDecimal(this.toString())
        .stripTrailingZeros()
        .toPlainString()
}
