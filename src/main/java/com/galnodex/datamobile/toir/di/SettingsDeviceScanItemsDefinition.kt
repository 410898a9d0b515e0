/*
 * Koin factory for the device scan settings items, the widest of these item groups. Besides
 * resources and settings, it pulls the license provider and the scanner, RFID and hardware
 * managers from the scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.data.managers.HardwareManager
import com.galnodex.datamobile.toir.data.managers.RfidManager
import com.galnodex.datamobile.toir.data.managers.ScannerManager
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.providers.LicenseProvider
import com.galnodex.datamobile.toir.data.repositories.settings.app.device.SettingsDeviceScanItems
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsDeviceScanItemsDefinition :
    (Scope, ParametersHolder) -> SettingsDeviceScanItems {
    /**
     * Lookups follow the constructor's parameter order, and a missing manager fails the whole
     * build.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = SettingsDeviceScanItems(
        scope.get<ResourcesProvider>(),
        scope.get<SettingsManager>(),
        scope.get<LicenseProvider>(),
        scope.get<ScannerManager>(),
        scope.get<RfidManager>(),
        scope.get<HardwareManager>(),
    )
}
