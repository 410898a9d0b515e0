/*
 * Creates a GetBondedDevicesUseCase for Koin and hands it the BluetoothAdapterProvider resolved
 * from the scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.providers.BluetoothAdapterProvider
import com.galnodex.datamobile.toir.domain.usecases.GetBondedDevicesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetBondedDevicesUseCaseFactory :
    Function2<Scope, ParametersHolder, GetBondedDevicesUseCase> {
    /**
     * The provider itself is passed, not an adapter taken from it, and parameters supplied at
     * injection time are ignored.
     */
    override operator fun invoke(
        scope: Scope,
        parameterHolder: ParametersHolder
    ): GetBondedDevicesUseCase =
        GetBondedDevicesUseCase(
            scope.get<BluetoothAdapterProvider>()
        )
}
