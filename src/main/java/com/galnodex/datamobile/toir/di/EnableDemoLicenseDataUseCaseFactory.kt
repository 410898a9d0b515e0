/*
 * Builds an EnableDemoLicenseDataUseCase for Koin, wiring in a ClearDatabaseTablesUseCase and a
 * FillDemoLicenseDataUseCase from the calling scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.EnableDemoLicenseDataUseCase
import com.galnodex.datamobile.toir.domain.usecases.FillDemoLicenseDataUseCase
import com.galnodex.datamobile.toir.domain.usecases.db.ClearDatabaseTablesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EnableDemoLicenseDataUseCaseFactory : (Scope, ParametersHolder) -> EnableDemoLicenseDataUseCase {
    /**
     * The clearing use case comes first in the argument list, and the filling use case comes
     * second; if either definition is missing, scope.get throws before the use case is built.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): EnableDemoLicenseDataUseCase =
        EnableDemoLicenseDataUseCase(scope.get<ClearDatabaseTablesUseCase>(), scope.get<FillDemoLicenseDataUseCase>())
}
