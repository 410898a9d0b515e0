package com.galnodex.datamobile.toir.extensions

import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * For countDecimal 2 the pattern is "###.##", so 3.14159f becomes 3.14. If formatting or parsing
 * fails, the value is returned unchanged.
 */
fun Float.roundByCountDecimal(countDecimal: Int): Float {
    return try {
        val df = StringBuilder()
        df.append("###")
        if (countDecimal > 0) {
            df.append(".")
            for (i in 0 until countDecimal) {
                df.append("#")
            }
        }

        val df2 = DecimalFormat(df.toString())
        val s = df2.format(this)
        // The default locale may write a comma as the decimal separator, and toFloat only accepts
        // a dot.
        s.replace(',', '.').toFloat()
    } catch (e: Exception) {
        e.printStackTrace()
        this
    }
}

fun Float.toStringWithoutExponent(): String {
    // Starting from the string form avoids float binary noise: 1.0E-5f gives "0.00001".
    return BigDecimal(this.toString())
        .stripTrailingZeros()
        .toPlainString()
}
