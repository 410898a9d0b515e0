/*
 * Creates a GetCloudHeaderAttributeUseCase for Koin, handing it the DeviceManager resolved from
 * the current scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.managers.DeviceManager
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.GetCloudHeaderAttributeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetCloudHeaderAttributeUseCaseFactory : Function2<Scope, ParametersHolder, GetCloudHeaderAttributeUseCase> {
    /**
     * The dependency is DeviceManager, a different type from the DeviceIdManager used by the
     * license factories.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetCloudHeaderAttributeUseCase =
        GetCloudHeaderAttributeUseCase(
            scope.get<DeviceManager>(),
        )
}
