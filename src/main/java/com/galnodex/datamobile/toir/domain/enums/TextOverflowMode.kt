/*
 * Defines two text overflow modes with integer ids and labels from string resources. stringValue
 * looks up the label through the ResourcesProvider passed in.
 */
package com.galnodex.datamobile.toir.domain.enums

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.R

enum class TextOverflowMode(val id: Int) {

    VISIBLE(0),
    END(1);

    fun stringValue(resourcesProvider: ResourcesProvider): String {
        return resourcesProvider.getString(
            when (this) {
                VISIBLE -> R.string.enum_text_overflow_visible
                END -> R.string.enum_text_overflow_end
            }
        )
    }

    companion object {
        /**
         * Returns null for any id other than 0 or 1.
         */
        fun getById(id: Int): TextOverflowMode? {
            return TextOverflowMode.entries.find { it.id == id }
        }
    }
}
