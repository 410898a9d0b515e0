/*
 * Image load modes with numeric ids 0 to 3, each with a localized label; getById converts an id
 * back to a mode.
 */
package com.galnodex.datamobile.toir.domain.enums.toir

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.R

enum class ToirImagesLoadMode(val id: Int) {
    DISABLED(0),
    LOCAL(1),
    FULL_LOAD(2),
    PRELOAD(3),
    ;

    fun stringValue(resourcesProvider: ResourcesProvider) = resourcesProvider.getString(
        when (this) {
            DISABLED -> R.string.enum_toir_images_load_mode_disabled
            LOCAL -> R.string.enum_toir_images_load_mode_local
            FULL_LOAD -> R.string.enum_toir_images_load_mode_full_load
            PRELOAD -> R.string.enum_toir_images_load_mode_preload
        }
    )

    companion object {
        // Returns null for an id with no constant, for example 4, so the caller chooses the
        // fallback mode.
        fun getById(id: Int): ToirImagesLoadMode? {
            return ToirImagesLoadMode.values().firstOrNull { it.id == id }
        }
    }
}
