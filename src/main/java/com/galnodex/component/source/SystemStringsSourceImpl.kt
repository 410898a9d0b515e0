/*
 * Reads strings straight from Android resources through the given Context, declaring non-null
 * returns that satisfy the nullable interface.
 */
package com.galnodex.component.source

import android.content.Context

internal class SystemStringsSourceImpl(private val context: Context) :
    StringsSource {
    override fun getString(id: Int): String = context.getString(id)

    override fun getStringArray(id: Int): Array<String> =
        context.resources.getStringArray(id)

    /**
     * The quantity selects a plural category under the Context's locale rules.
     */
    override fun getQuantityString(id: Int, quantity: Int): String = context.resources.getQuantityString(id, quantity)
}
