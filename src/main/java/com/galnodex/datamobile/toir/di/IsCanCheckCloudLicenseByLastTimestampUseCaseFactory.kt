/*
 * Defines how Koin builds IsCanCheckCloudLicenseByLastTimestampUseCase, supplying a
 * SessionProvider and a BuildInfoProvider from the resolving scope; unlike the cloud factories
 * beside it, it takes no network manager or repository.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.providers.BuildInfoProvider
import com.galnodex.datamobile.toir.data.providers.SessionProvider
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.IsCanCheckCloudLicenseByLastTimestampUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IsCanCheckCloudLicenseByLastTimestampUseCaseFactory : Function2<Scope, ParametersHolder, IsCanCheckCloudLicenseByLastTimestampUseCase> {
    /**
     * The session provider comes first, matching the constructor's parameter order.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): IsCanCheckCloudLicenseByLastTimestampUseCase =
        IsCanCheckCloudLicenseByLastTimestampUseCase(
            scope.get<SessionProvider>(),
            scope.get<BuildInfoProvider>(),
        )
}
