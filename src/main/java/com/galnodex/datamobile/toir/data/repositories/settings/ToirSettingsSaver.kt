/*
 * Declares the suspend writes for the three settings that ToirSettingsRepositoryImpl stores,
 * extending SettingsSaver.
 */
package com.galnodex.datamobile.toir.data.repositories.settings

import com.galnodex.datamobile.toir.domain.enums.toir.ToirImagesLoadMode

interface ToirSettingsSaver : SettingsSaver {
    suspend fun saveNeedToGetRepairMaterials(isEnabled: Boolean)

    suspend fun saveImagesLoadMode(value: ToirImagesLoadMode)

    suspend fun saveIsUseLocation(isEnabled: Boolean)
}
