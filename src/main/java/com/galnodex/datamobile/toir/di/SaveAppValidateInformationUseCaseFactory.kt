/*
 * Builds a SaveAppValidateInformationUseCase whose only dependency is the SettingsManager fetched
 * from the given Koin scope. InitCloudLicenseUseCaseFactory requests the result alongside
 * VerifyAppValidateInformationUseCase.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.domain.usecases.SaveAppValidateInformationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SaveAppValidateInformationUseCaseFactory :
    Function2<Scope, ParametersHolder, SaveAppValidateInformationUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): SaveAppValidateInformationUseCase {
        return SaveAppValidateInformationUseCase(
            scope.get<SettingsManager>(),
        )
    }
}
