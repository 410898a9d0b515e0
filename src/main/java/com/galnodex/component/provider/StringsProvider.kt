/*
 * Mirrors the ResourcesProvider operations; the shown implementation reads from a StringsSource
 * and formats the results.
 */
package com.galnodex.component.provider

interface StringsProvider {
    fun getString(id: Int): String
    fun getStringArray(id: Int): Array<String>
    fun getString(id: Int, vararg formatArgs: Any): String
    fun getQuantityString(id: Int, quantity: Int, vararg formatArgs: Any): String
}
