/*
 * Assembles a DefineIfShowCameraScannerUseCase for Koin from a SystemServiceProvider and the
 * DeviceSettingsRepository, both resolved from the invoking scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.providers.SystemServiceProvider
import com.galnodex.datamobile.toir.data.repositories.settings.DeviceSettingsRepository
import com.galnodex.datamobile.toir.domain.usecases.DefineIfShowCameraScannerUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * As a Function2 over Scope and ParametersHolder, the object has the same type as Koin's
 * Scope-receiver definition lambda, so a module can take it directly.
 */
internal object DefineIfShowCameraScannerUseCaseFactory :
    Function2<Scope, ParametersHolder, DefineIfShowCameraScannerUseCase> {
    override operator fun invoke(
        scope: Scope,
        parameterHolder: ParametersHolder
    ): DefineIfShowCameraScannerUseCase =
        DefineIfShowCameraScannerUseCase(
            scope.get<SystemServiceProvider>(),
            scope.get<DeviceSettingsRepository>()
        )
}
