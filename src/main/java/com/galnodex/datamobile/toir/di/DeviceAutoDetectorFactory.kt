/*
 * Builds a DeviceAutoDetector for Koin from the scope's DeviceManager and
 * DeviceSettingsRepository.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.managers.DeviceManager
import com.galnodex.datamobile.toir.data.repositories.settings.DeviceSettingsRepository
import com.galnodex.datamobile.toir.domain.usecases.DeviceAutoDetector
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceAutoDetectorFactory : Function2<Scope, ParametersHolder, DeviceAutoDetector> {
    /**
     * The dependencies resolve in argument order, with the DeviceManager lookup first, and a
     * missing binding for either throws before the detector is constructed.
     */
    override operator fun invoke(
        scope: Scope,
        parameterHolder: ParametersHolder
    ): DeviceAutoDetector =
        DeviceAutoDetector(
            scope.get<DeviceManager>(),
            scope.get<DeviceSettingsRepository>()
        )
}
