/*
 * Int helpers where null becomes 0 and only 1 maps to true.
 */
package com.galnodex.datamobile.toir.extensions

fun Int?.orZero(): Int = this ?: 0

fun Int.toBoolean(): Boolean = this == 1
