/*
 * Converts between text and Date with SimpleDateFormat, using the default mask "dd.MM.yyyy HH:mm";
 * bad input parses to null, and an invalid mask falls back to the default.
 */
package com.galnodex.component.ext

import java.text.SimpleDateFormat
import java.util.Date

fun String.toDateOrNull(mask: String = "dd.MM.yyyy HH:mm"): Date? {
    return try{
        SimpleDateFormat(mask).parse(this)
    } catch (ex: Exception) { null }
}

fun Date.toMaskString(mask: String = "dd.MM.yyyy HH:mm"): String {
    return try {
        SimpleDateFormat(mask).format(this).toString()
    } catch (ex: Exception) {
        SimpleDateFormat("dd.MM.yyyy HH:mm").format(this).toString()
    }
}
