/*
 * Number-to-text helpers for the UI: they format a Float with at most a given number of decimals,
 * print a BigDecimal without a fraction when it is whole, and normalise typed numeric input.
 */
package com.galnodex.component.ext

import java.math.BigDecimal
import java.text.DecimalFormat

 fun Float.formatUICountDecimal(countDecimal: Int, replaceWhitespace: Boolean = false, replaceComma: Boolean = false): String {
    return try {
        // Builds a pattern such as "###.##" for countDecimal 2, so 3.14159f prints as 3.14 and
        // 2.5f as 2.5; the separator follows the default locale.
        var mask = "###"
        if (countDecimal > 0) {
            val point = "."
            mask += point
            for (i in 0 until countDecimal) {
                mask += "#"
            }
        }
        var formatted = DecimalFormat(mask).format(this)
        if (replaceComma) formatted = formatted.replace(",", ".")
        if (replaceWhitespace) formatted = formatted
            .replace("\u00A0", "")
            .replace(" ", "")
            .replace(",", ".")
        formatted
    } catch (e:Exception) {
        e.printStackTrace()
        this.toString()
    }
}

fun BigDecimal.formatUi(): String {
    // Whole values print as integers, so 5.00 gives "5", while 5.25 gives "5.25".
    return if ( (this.toFloat() - this.toInt()) == 0f ) this.toInt().toString()
    else this.toPlainString()
}

 fun String?.formatToFloatOnValueChange(): String? {
    // Turns commas into dots, drops minus signs and cuts from the second dot on, so "-12,5" gives
    // "12.5" and "12," gives "12.0". Null stays null.
    val res = this?.replace(",", ".")
        ?.replace("-", "")
        ?.split(".")?.take(2)?.joinToString(".")
    return res?.let { result ->
        if (result.matches("^\\d*\\.\$".toRegex())) res + "0"
        else result
    }
}
