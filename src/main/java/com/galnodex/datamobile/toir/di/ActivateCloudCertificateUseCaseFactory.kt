/*
 * Builds an ActivateCloudCertificateUseCase for Koin by fetching a NetworkManager and a
 * CloudRepository from the calling scope and passing them to the constructor by name.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.managers.NetworkManager
import com.galnodex.datamobile.toir.data.repositories.CloudRepository
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.ActivateCloudCertificateUseCase


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for [com.galnodex.datamobile.toir.domain.usecases.license.cloud.ActivateCloudCertificateUseCase].
 */
internal object ActivateCloudCertificateUseCaseFactory : Function2<Scope, ParametersHolder, ActivateCloudCertificateUseCase> {
    override fun invoke(
        scope: Scope,
        parameterSet: ParametersHolder
    ): ActivateCloudCertificateUseCase {
        // Both dependencies are fetched before construction, so a missing NetworkManager or
        // CloudRepository definition makes Koin throw here and no use case is built.
        val networkManager = scope.get<NetworkManager>()
        val repository = scope.get<CloudRepository>()
        return ActivateCloudCertificateUseCase(
            networkManager = networkManager,
            cloudRepository = repository,
        )
    }
}
