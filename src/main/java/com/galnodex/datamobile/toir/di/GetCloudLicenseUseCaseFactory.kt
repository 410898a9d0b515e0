/*
 * Builds a GetCloudLicenseUseCase for Koin by fetching a SessionProvider, a NetworkManager and a
 * CloudRepository from the calling scope and passing all three to the constructor by name.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.managers.NetworkManager
import com.galnodex.datamobile.toir.data.providers.SessionProvider
import com.galnodex.datamobile.toir.data.repositories.CloudRepository
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.GetCloudLicenseUseCase


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for [com.galnodex.datamobile.toir.domain.usecases.license.cloud.GetCloudLicenseUseCase].
 */
internal object GetCloudLicenseUseCaseFactory : Function2<Scope, ParametersHolder, GetCloudLicenseUseCase> {
    override fun invoke(
        scope: Scope,
        parameterSet: ParametersHolder
    ): GetCloudLicenseUseCase {
        // All three lookups must succeed before construction; if any type has no definition in the
        // scope, Koin throws and this factory returns nothing.
        val sessionProvider = scope.get<SessionProvider>()
        val networkManager = scope.get<NetworkManager>()
        val repository = scope.get<CloudRepository>()
        return GetCloudLicenseUseCase(
            sessionProvider = sessionProvider, networkManager = networkManager,
            cloudRepository = repository
        )
    }
}
