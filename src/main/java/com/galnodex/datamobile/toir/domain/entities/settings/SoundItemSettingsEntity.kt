/*
 * Pairs a sound type with its file name and an on/off flag.
 */
package com.galnodex.datamobile.toir.domain.entities.settings

import com.galnodex.datamobile.toir.domain.enums.SoundType

data class SoundItemSettingsEntity(
    val type: SoundType,
    val filename: String,
    val isEnabled: Boolean
)
