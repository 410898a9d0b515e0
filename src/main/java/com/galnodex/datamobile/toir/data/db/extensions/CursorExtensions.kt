package com.galnodex.datamobile.toir.data.db.extensions

import android.database.Cursor

fun Cursor.getIntValue(fieldName: String, defaultValue: Int = 0): Int {
    val columnIndex = getColumnIndex(fieldName)
    // getColumnIndex gives -1 for an absent column. An absent column and a NULL value both return
    // defaultValue.
    return if (columnIndex != -1 && !isNull(columnIndex)) getInt(columnIndex) else defaultValue
}

fun Cursor.getStringValue(fieldName: String, defaultValue: String = ""): String {
    val columnIndex = getColumnIndex(fieldName)
    return if (columnIndex != -1 && !isNull(columnIndex)) getString(columnIndex) else defaultValue
}

fun Cursor.getBooleanValue(fieldName: String): Boolean {
    val columnIndex = getColumnIndex(fieldName)
    // Any nonzero integer reads as true. An absent column or NULL reads as false.
    return if (columnIndex != -1 && !isNull(columnIndex)) getInt(columnIndex) != 0 else false
}

/**
 * A call with only a field name resolves here, not to the overload with a default, because Kotlin
 * prefers the candidate that needs no default arguments. It delegates to that overload with 0.
 */
fun Cursor.getIntValue(fieldName: String): Int {
    return getIntValue(fieldName, 0)
}

fun Cursor.getLongOrNullValue(fieldName: String): Long? {
    val columnIndex = getColumnIndex(fieldName)
    // Returns null rather than 0, so an absent value can be told apart from a stored zero.
    return if (columnIndex != -1 && !isNull(columnIndex)) getLong(columnIndex) else null
}
