/*
 * Stamps the current time in seconds as the app's verify timestamp in the app settings, then
 * reports success. The no-argument run passes the singleton Params to the overridden run, so
 * callers need not build parameters.
 */
package com.galnodex.datamobile.toir.domain.usecases

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.extensions.timestampInSeconds

class SaveAppValidateInformationUseCase(private val settingsManager: SettingsManager) :
    UseCase<UseCase.None, SaveAppValidateInformationUseCase.Params>() {

    suspend fun run(): Either<Failure, UseCase.None> = run(Params)

    override suspend fun run(params: Params): Either<Failure, UseCase.None> {
        val appSettings = settingsManager.app()

        // No failure path exists here: once the timestamp is saved, the result is a Right holding
        // UseCase.None.
        return timestampInSeconds().let {
            appSettings.saveVerifyTimestamp(it)
            UseCase.None.toRight()
        }
    }

    object Params
}
