/*
 * Holds a global useSounds switch alongside six separate SoundItemSettingsEntity values, each a
 * distinct named slot.
 */
package com.galnodex.datamobile.toir.domain.entities.settings

data class SoundSettingsEntity(
    val useSounds: Boolean,
    val successScan: SoundItemSettingsEntity,
    val successRow: SoundItemSettingsEntity,
    val successOperation: SoundItemSettingsEntity,
    val newData: SoundItemSettingsEntity,
    val error: SoundItemSettingsEntity,
    val warningOperation: SoundItemSettingsEntity,
)
