/*
 * Groups three settings: whether to fetch repair materials, the image load mode, and whether
 * location is used.
 */
package com.galnodex.datamobile.toir.data.prefs.entities

import com.galnodex.datamobile.toir.domain.enums.toir.ToirImagesLoadMode

data class ToirSettingsEntity(
    val needToGetRepairMaterials: Boolean,
    val toirImagesLoadMode: ToirImagesLoadMode,
    val isUseLocation: Boolean
)
