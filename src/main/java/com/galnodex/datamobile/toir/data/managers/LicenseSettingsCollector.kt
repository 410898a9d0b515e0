package com.galnodex.datamobile.toir.data.managers

import com.galnodex.datamobile.toir.data.prefs.entities.LicenseSettingsEntity

import kotlinx.coroutines.flow.FlowCollector

internal class LicenseSettingsCollector constructor(private val impl: SettingsManagerImpl) :
    FlowCollector<LicenseSettingsEntity> {
    override suspend fun emit(value: LicenseSettingsEntity) {
        // Equal values are skipped, so repeated emissions cause no change handling.
        if (impl.license != value) {
            impl.onLicenseSettingsChanged(value)
        }
    }
}
