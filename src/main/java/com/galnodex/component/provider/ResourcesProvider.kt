/*
 * Declares the string lookup contract, covering plain, formatted, array and plural strings, keyed
 * by an integer id.
 */
package com.galnodex.component.provider

interface ResourcesProvider {
    fun getString(id: Int): String
    fun getStringArray(id: Int): Array<String>
    fun getString(id: Int, vararg formatArgs: Any): String
    fun getQuantityString(id: Int, quantity: Int, vararg formatArgs: Any): String
}
