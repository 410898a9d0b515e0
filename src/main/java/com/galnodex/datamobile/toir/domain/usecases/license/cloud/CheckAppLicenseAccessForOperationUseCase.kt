/*
 * Runs the general app license access check with its flag set to true and returns that check's
 * result as is. The Params object carries no data, and the no-argument run passes it for callers.
 */
package com.galnodex.datamobile.toir.domain.usecases.license.cloud

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.domain.usecases.license.CheckAppLicenseAccessUseCase

/**
 * Проверка доступа к операциям работы с лицензией
 */
class CheckAppLicenseAccessForOperationUseCase(
    private val checkAppLicenseAccessUseCase: CheckAppLicenseAccessUseCase,
) : UseCase<Boolean, CheckAppLicenseAccessForOperationUseCase.Params>() {

    object Params

    suspend fun run() = run(Params)

    override suspend fun run(params: Params): Either<Failure, Boolean> {
        return checkAppLicenseAccessUseCase.run(CheckAppLicenseAccessUseCase.Params(true))
    }
}
