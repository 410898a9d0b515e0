/*
 * Wraps a single nullable token string for the disk exchange settings.
 */
package com.galnodex.datamobile.toir.data.prefs.entities

data class YandexDiskExchangeSettingsEntity(
    val token: String?
)
