/*
 * Forwards every call unchanged to the injected StringsProvider, so lookup, formatting and failure
 * behaviour all come from that provider.
 */
package com.galnodex.component.provider

internal class ResourcesProviderImpl(
    private val stringsProvider: StringsProvider
) : ResourcesProvider {
    override fun getString(id: Int): String = stringsProvider.getString(id)

    /**
     * The spread operator passes each argument on separately; without it the whole array would
     * reach the formatter as one argument.
     */
    override fun getString(id: Int, vararg formatArgs: Any): String =
        stringsProvider.getString(id, *formatArgs)

    override fun getStringArray(id: Int): Array<String> =
        stringsProvider.getStringArray(id)

    override fun getQuantityString(id: Int, quantity: Int, vararg formatArgs: Any): String =
        stringsProvider.getQuantityString(id, quantity, *formatArgs)
}
