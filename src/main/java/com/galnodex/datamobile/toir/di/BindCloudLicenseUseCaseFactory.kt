/*
 * Tells Koin how to create a BindCloudLicenseUseCase from the NetworkManager and CloudRepository
 * registered in the resolving scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.managers.NetworkManager
import com.galnodex.datamobile.toir.data.repositories.CloudRepository
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.BindCloudLicenseUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BindCloudLicenseUseCaseFactory : Function2<Scope, ParametersHolder, BindCloudLicenseUseCase> {
    /**
     * Runs on each resolution of this definition; whether the built object is reused depends on
     * how the definition is registered, not on this code.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): BindCloudLicenseUseCase =
        BindCloudLicenseUseCase(
            scope.get<NetworkManager>(),
            scope.get<CloudRepository>(),
        )
}
