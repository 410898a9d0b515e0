/*
 * Lists the reference books, currently only UNITS, with each one's title string and icon drawable.
 */
package com.galnodex.datamobile.toir.domain.enums

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.R

enum class BooksItem {
    UNITS;

    /**
     * A new entry needs a branch here and in icon.
     */
    fun stringValue(resourcesProvider: ResourcesProvider) = when (this) {
        UNITS -> resourcesProvider.getString(R.string.title_unit_book)
    }

    fun icon() = when (this) {
        UNITS -> R.drawable.icon_books_units
    }
}
