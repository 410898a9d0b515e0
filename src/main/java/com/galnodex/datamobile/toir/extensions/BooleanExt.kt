/*
 * Small Boolean helpers for a conditional callback, null defaults and 1/0 conversion.
 */
package com.galnodex.datamobile.toir.extensions

fun Boolean.ifTrue(block: () -> Unit) {
    if (this) block()
}

fun Boolean?.orFalse() = this ?: false
fun Boolean?.orTrue() = this ?: true
fun Boolean.toInt(): Int = if (this) 1 else 0
