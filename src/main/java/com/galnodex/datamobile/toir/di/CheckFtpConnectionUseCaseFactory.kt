/*
 * Builds a CheckFtpConnectionUseCase for Koin from the NetworkManager and FtpRepository that the
 * invoking scope resolves.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.managers.NetworkManager
import com.galnodex.datamobile.toir.data.repositories.FtpRepository
import com.galnodex.datamobile.toir.domain.usecases.CheckFtpConnectionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CheckFtpConnectionUseCaseFactory :
    Function2<Scope, ParametersHolder, CheckFtpConnectionUseCase> {
    /**
     * parameterHolder is ignored. Both lookups go through the scope, and a missing binding for
     * either type throws before construction.
     */
    override operator fun invoke(
        scope: Scope,
        parameterHolder: ParametersHolder
    ): CheckFtpConnectionUseCase =
        CheckFtpConnectionUseCase(
            scope.get<NetworkManager>(),
            scope.get<FtpRepository>()
        )
}
