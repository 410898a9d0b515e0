/*
 * Replaces a null Float with zero, so null becomes 0f.
 */
package com.galnodex.datamobile.toir.extensions

fun Float?.orZero(): Float = this ?: 0f
