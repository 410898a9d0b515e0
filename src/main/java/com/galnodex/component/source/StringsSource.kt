/*
 * Abstracts raw string lookup; single strings and arrays may be null, plurals may not.
 */
package com.galnodex.component.source

interface StringsSource {
    fun getString(id: Int): String?
    fun getStringArray(id: Int): Array<String>?
    fun getQuantityString(id: Int, quantity: Int): String
}
