/*
 * Checks that the current time in seconds has not fallen behind a verify timestamp kept in the app
 * settings. It returns Right(true) when the stored value is at or before now, and
 * Failure.Feature.SystemTimeNotCorrect otherwise; Params carries no data.
 */
package com.galnodex.datamobile.toir.domain.usecases

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.extensions.timestampInSeconds

class VerifyAppValidateInformationUseCase(
    private val settingsManager: SettingsManager,
) : UseCase<Boolean, VerifyAppValidateInformationUseCase.Params>() {

    suspend fun run()
            : Either<Failure, Boolean> = run(Params)

    override suspend fun run(params: Params): Either<Failure, Boolean> {
        return checkTimestamp()
    }

    private fun checkTimestamp(): Either<Failure, Boolean> {
        // A missing stored value is compared as 0. For example, a stored 1000 against a current
        // 999 gives Left, while a current 1000 gives Right.
        return if ((settingsManager.app.applicationVerifyTimestamp ?: 0L) <= timestampInSeconds()) {
            true.toRight()
        } else (Failure.Feature.SystemTimeNotCorrect as Failure).toLeft()
    }

    object Params
}
