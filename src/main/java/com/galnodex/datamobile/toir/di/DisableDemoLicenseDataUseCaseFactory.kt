/*
 * Builds a DisableDemoLicenseDataUseCase for Koin, handing it the ClearDatabaseTablesUseCase
 * resolved from the calling scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.DisableDemoLicenseDataUseCase
import com.galnodex.datamobile.toir.domain.usecases.db.ClearDatabaseTablesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DisableDemoLicenseDataUseCaseFactory : (Scope, ParametersHolder) -> DisableDemoLicenseDataUseCase {
    /**
     * The parameters holder is never read, and scope.get throws if the scope has no
     * ClearDatabaseTablesUseCase definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DisableDemoLicenseDataUseCase =
        DisableDemoLicenseDataUseCase(scope.get<ClearDatabaseTablesUseCase>())
}
