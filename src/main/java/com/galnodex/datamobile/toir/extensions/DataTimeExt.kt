/*
 * Converts between epoch timestamps and formatted date strings with SimpleDateFormat in the
 * device's default locale. Timestamps in seconds are multiplied by 1000 before a Date is built,
 * while fromTimestampWithMillis takes milliseconds directly.
 */
package com.galnodex.datamobile.toir.extensions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun formatCurrentTime(mask: String): String = SimpleDateFormat(
    mask,
    Locale.getDefault()
).format(System.currentTimeMillis())

/**
 * Integer division truncates, so 1700000000999 ms becomes 1700000000 s.
 */
fun timestampInSeconds(): Long = System.currentTimeMillis() / 1000

/** Форматируем из timestamp. Время в Timestamp всегда секунды. */
fun Long.toDate(): Date = Date(this * 1000)

fun Long?.toMaskString(mask: String = "dd.MM.yyyy HH:mm"): String? {
    // A null receiver stays null through the safe call and reaches the Date? overload, which
    // returns null.
    return this?.toDate().toMaskString(mask)
}

fun Date?.toMaskString(mask: String = "dd.MM.yyyy HH:mm"): String? {
    this ?: return null
    // An invalid mask makes SimpleDateFormat throw, and the fixed default mask is used instead.
    return try {
        SimpleDateFormat(mask, Locale.getDefault()).format(this).toString()
    } catch (exp: Exception) {
        SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(this).toString()
    }
}

/** Форматирует из секунды */
fun Long.fromTimestamp(format: String): String {
    val dateInMilliseconds = this * 1000
    return SimpleDateFormat(
        format,
        Locale.getDefault()
    ).format(Date(dateInMilliseconds))
}

/** Форматирует из миллисекунд */
fun Long.fromTimestampWithMillis(format: String): String {
    val dateInMilliseconds = this
    return SimpleDateFormat(
        format,
        Locale.getDefault()
    ).format(Date(dateInMilliseconds))
}

fun Long.toMillis() = this * 1000
