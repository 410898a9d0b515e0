/*
 * Logs a user in online and then stores details the server sent back. The device id is fetched
 * first, then the login call is made, then the response body is read. Any failure along the way is
 * returned as is. A null or false success flag is rejected before anything is saved. On success,
 * the terminal name goes to app settings and the ARM version goes to session settings.
 */
package com.galnodex.datamobile.toir.domain.usecases

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.DeviceIdManager
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.remote.accounting.service.AccountingRemoteService
import com.galnodex.datamobile.toir.extensions.orFalse

class OnlineLoginPerformer constructor(
    private val accountingRemoteService: AccountingRemoteService,
    private val deviceIdManager: DeviceIdManager,
    private val settingsManager: SettingsManager,
) : SimpleUseCase {
    suspend fun run(userId: String): Either<Failure, UseCase.None> {
        // When the device id cannot be obtained, the login call is never made and that failure is
        // carried forward.
        val loginResponse = when (val deviceIdOrFail = getDeviceId()) {
            is Either.Left -> Either.Left(deviceIdOrFail.a)
            is Either.Right -> accountingRemoteService.login(userId, deviceIdOrFail.b)
        }
        val loginOrFail = when (loginResponse) {
            is Either.Left -> Either.Left(loginResponse.a)
            is Either.Right -> loginResponse.b.get()
        }
        // The first failure from either stage returns here early, so the later checks only see a
        // decoded body.
        val dto = when (loginOrFail) {
            is Either.Left -> return Either.Left(loginOrFail.a)
            is Either.Right -> loginOrFail.b
        }

        // orFalse turns a null flag into false, so a body without isSuccess counts as
        // LoginRejected and nothing is written to settings.
        if (!dto.isSuccess.orFalse()) {
            return Failure.Exchange.Online.Accounting.LoginRejected.toLeft()
        }

        // Each save runs only when its value is present, independently: a missing deviceName still
        // lets armVersion be saved.
        dto.data?.deviceName?.let { deviceName ->
            settingsManager.app().saveTerminalName(deviceName)
        }
        dto.data?.accounting?.armVersion?.let { armVersion ->
            settingsManager.session().saveArmVersion(armVersion)
        }

        return UseCase.None.toRight()
    }

    private suspend fun getDeviceId() = deviceIdManager.getIdOrFail()
}
