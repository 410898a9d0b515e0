/*
 * Null handling for optional Long values: null becomes 0 or an empty string.
 */
package com.galnodex.datamobile.toir.extensions

fun Long?.orZero(): Long = this ?: 0L

fun Long?.toStringOrEmpty(): String = this?.let { it.toString() } ?: ""
