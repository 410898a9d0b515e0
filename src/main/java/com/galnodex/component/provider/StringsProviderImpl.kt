/*
 * Turns the nullable results of a StringsSource into non-null strings and applies format arguments
 * after lookup.
 */
package com.galnodex.component.provider

import com.galnodex.component.source.StringsSource

internal class StringsProviderImpl(
    private val systemStringsSource: StringsSource
) : StringsProvider {

    override fun getString(id: Int): String {
        // The !! throws NullPointerException when the source returns null, so callers never
        // receive null.
        val default = systemStringsSource.getString(id)!!
        return default
    }

    /**
     * Kotlin's String.format uses the default locale, so "%d items" with 3 gives "3 items".
     */
    override fun getString(id: Int, vararg formatArgs: Any): String =
        getString(id).format(*formatArgs)

    override fun getStringArray(id: Int): Array<String> =
        systemStringsSource.getStringArray(id)!!

    /**
     * The quantity only picks the plural form; it appears in the text only when it is also passed
     * in formatArgs.
     */
    override fun getQuantityString(id: Int, quantity: Int, vararg formatArgs: Any): String =
        systemStringsSource.getQuantityString(id, quantity).format(*formatArgs)
}
