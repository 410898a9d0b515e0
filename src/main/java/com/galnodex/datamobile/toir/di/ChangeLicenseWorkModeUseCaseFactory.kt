/*
 * Builds a ChangeLicenseWorkModeUseCase by fetching six dependencies from the given Koin scope and
 * passing them straight to its constructor.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.domain.usecases.DisableDemoLicenseDataUseCase
import com.galnodex.datamobile.toir.domain.usecases.EnableDemoLicenseDataUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.ChangeLicenseWorkModeUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.InitLicenseUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.ResetCloudLicenseUseCase
import com.galnodex.datamobile.toir.licensing.CloudAccountManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChangeLicenseWorkModeUseCaseFactory :
    Function2<Scope, ParametersHolder, ChangeLicenseWorkModeUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): ChangeLicenseWorkModeUseCase {
        // Kotlin evaluates arguments left to right, so the scope.get calls run in constructor
        // order, and the first one with no definition throws before any later lookup runs. The
        // InitLicenseUseCase passed in is the type InitLicenseUseCaseFactory builds.
        return ChangeLicenseWorkModeUseCase(
            scope.get<DisableDemoLicenseDataUseCase>(),
            scope.get<EnableDemoLicenseDataUseCase>(),
            scope.get<InitLicenseUseCase>(),
            scope.get<SettingsManager>(),
            scope.get<CloudAccountManager>(),
            scope.get<ResetCloudLicenseUseCase>(),
        )
    }
}
