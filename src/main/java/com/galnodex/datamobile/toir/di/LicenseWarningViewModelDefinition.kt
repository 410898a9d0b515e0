/*
 * Supplies Koin with the license warning view model, building it from three collaborators in the
 * scope and ignoring the caller's parameters.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.ui.presentation.license.LicenseWarningViewModel
import com.galnodex.datamobile.toir.ui.presentation.license.LicenseWarningViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LicenseWarningViewModelDefinition :
    Function2<Scope, ParametersHolder, LicenseWarningViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): LicenseWarningViewModel {
        // A collaborator with no definition in the scope makes creation fail here.
        return LicenseWarningViewModelImpl(
            initLicenseUseCase = scope.get(),
            licenseProvider = scope.get(),
            cloudLicenseManager = scope.get()
        )
    }
}
