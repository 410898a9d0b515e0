/*
 * Fills the app's initial data by delegating to the demo license use case, so the result is
 * whatever clearing all tables and then loading demo data returns.
 */
package com.galnodex.datamobile.toir.domain.usecases

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase

/**
 * Заполнение начальных данных приложения.
 */
class FillDefaultDataUseCase(
    private val enableDemoLicenseDataUseCase: EnableDemoLicenseDataUseCase
) : UseCase<Boolean, FillDefaultDataUseCase.Params>() {

    suspend fun run(): Either<Failure, Boolean> = run(Params)

    object Params

    override suspend fun run(params: Params): Either<Failure, Boolean> {
        return enableDemoLicenseDataUseCase.run()
    }

}
