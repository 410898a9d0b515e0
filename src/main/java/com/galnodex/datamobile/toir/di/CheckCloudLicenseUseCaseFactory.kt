/*
 * Builds a CheckCloudLicenseUseCase for Koin from three scope-resolved pieces: a NetworkManager, a
 * CloudRepository and a CheckCloudTokenUseCase.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.managers.NetworkManager
import com.galnodex.datamobile.toir.data.repositories.CloudRepository
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.CheckCloudLicenseUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.CheckCloudTokenUseCase


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for [com.galnodex.datamobile.toir.domain.usecases.license.cloud.CheckCloudLicenseUseCase].
 */
internal object CheckCloudLicenseUseCaseFactory : Function2<Scope, ParametersHolder, CheckCloudLicenseUseCase> {
    override fun invoke(scope: Scope, parameterSet: ParametersHolder): CheckCloudLicenseUseCase {
        val networkManager = scope.get<NetworkManager>()
        val repository = scope.get<CloudRepository>()
        // The token checker is fetched, not constructed, so the scope must hold a
        // CheckCloudTokenUseCase definition; CheckCloudTokenUseCaseFactory builds that type with
        // no arguments.
        val checkTokenUseCase = scope.get<CheckCloudTokenUseCase>()
        return CheckCloudLicenseUseCase(
            networkManager = networkManager, cloudRepository = repository,
            checkCloudTokenUseCase = checkTokenUseCase
        )
    }
}
