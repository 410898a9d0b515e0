/*
 * Models a remote entry as either a folder or a file, each carrying its path and its display name.
 */
package com.galnodex.component.exchange

sealed class ExchangeItem(open val absolutePath: String, open val name: String) {
    data class Folder(override val absolutePath: String, override val name: String) :
        ExchangeItem(absolutePath, name)

    data class File(override val absolutePath: String, override val name: String) :
        ExchangeItem(absolutePath, name)
}
