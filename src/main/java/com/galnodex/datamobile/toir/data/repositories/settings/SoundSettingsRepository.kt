/*
 * Joins reading sound settings entities with the per-field sound save operations.
 */
package com.galnodex.datamobile.toir.data.repositories.settings

import com.galnodex.datamobile.toir.domain.entities.settings.SoundSettingsEntity

interface SoundSettingsRepository :
    SettingsRepository<SoundSettingsEntity>, SoundSettingsSaver
