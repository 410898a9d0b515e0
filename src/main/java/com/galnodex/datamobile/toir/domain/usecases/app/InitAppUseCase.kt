/*
 * Runs app startup in two steps: license initialization, then component initialization, which
 * receives the caller's listener. A Left from the license step is returned without starting
 * components. Otherwise the component step's result becomes the overall result.
 */
package com.galnodex.datamobile.toir.domain.usecases.app

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase.None
import com.galnodex.datamobile.toir.domain.usecases.license.InitLicenseUseCase

class InitAppUseCase(
    private val initLicenseUseCase: InitLicenseUseCase,
    private val initAppComponentsUseCase: InitAppComponentsUseCase,
) : UseCase<None, InitAppUseCase.Params>() {

    class Params(val listener: InitAppListener)

    override suspend fun run(params: Params): Either<Failure, None> {
        return when (val licenseResult = initLicense()) {
            is Either.Left -> Either.Left(licenseResult.a)
            is Either.Right -> initAppComponents(params)
        }
    }

    /**
     * Ignores what initLicenseUseCase.run() returns and always reports success, so only an
     * exception thrown there stops startup before components.
     */
    private suspend fun initLicense(): Either<Failure, None> {
        initLicenseUseCase.run()
        return None.toRight()
    }

    private suspend fun initAppComponents(params: Params): Either<Failure, None> =
        initAppComponentsUseCase.run(InitAppComponentsUseCase.Params(params.listener))
}
