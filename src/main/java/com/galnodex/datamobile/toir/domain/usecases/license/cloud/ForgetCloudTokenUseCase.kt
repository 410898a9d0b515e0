/*
 * Clears the stored cloud license token by saving null through the license settings, and reports
 * true. The parameterless run passes the singleton Params to the overridden run.
 */
package com.galnodex.datamobile.toir.domain.usecases.license.cloud

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.SettingsManager

class ForgetCloudTokenUseCase(
    private val settingsManager: SettingsManager,
) : UseCase<Boolean, ForgetCloudTokenUseCase.Params>() {

    object Params

    suspend fun run(): Either<Failure, Boolean> = run(Params)

    override suspend fun run(params: Params): Either<Failure, Boolean> {
        return forgetToken()
    }

    private suspend fun forgetToken(): Either<Failure, Boolean> {
        // No Left is built here; once saveCloudToken returns, the result is Right(true).
        with(settingsManager.license()) { saveCloudToken(null) }
        return toRight(true)
    }
}
