package com.galnodex.datamobile.toir.extensions

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun String.notEmptyOrNull(): String? {
    return if (this.isEmpty()) null else this
}

/**
 * If the mask is not a valid pattern, the constructor throws and the date is formatted with the
 * default "dd.MM.yyyy HH:mm" pattern instead.
 */
fun Date.toMaskString(mask: String = "dd.MM.yyyy HH:mm"): String {
    return try {
        val dat: DateFormat = SimpleDateFormat(mask, Locale.getDefault())
        dat.format(this).toString()
    } catch (e: Exception) {
        val dat: DateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())
        dat.format(this).toString()
    }
}

fun Long.toMaskString(mask: String = "dd.MM.yyyy HH:mm"): String {
    return this.toDate().toMaskString(mask)
}

/**
 * A null receiver appends nothing. Otherwise the margin-trimmed text is appended, followed by a
 * newline.
 */
fun String?.appendTo(stringBuilder: StringBuilder) {
    this?.let {
        stringBuilder.append(it.trimMargin())
        stringBuilder.append('\n')
    }
}

fun String.appendToIf(sb: StringBuilder, condition: Boolean): Unit {
    if (condition) {
        sb.append(this.trimMargin())
        sb.append('\n')
    }
}

/**
 * Emits one symbol per character, so an empty string gives an empty mask.
 */
fun String.toPasswordMask(symbol: String = "*"): String {
    return symbol.repeat(this.length)
}

/**
 * A CSV field: text that holds the ';' delimiter, a double quote or a line break is put in double
 * quotes with its quotes doubled, so it stays one field of one line; other text is unchanged.
 */
fun String.toCsvField(): String =
    if (any { it == ';' || it == '"' || it == '\n' || it == '\r' }) "\"${replace("\"", "\"\"")}\"" else this
