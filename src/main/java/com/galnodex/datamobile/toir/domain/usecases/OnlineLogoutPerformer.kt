/*
 * Logs the last signed-in user out on the server. The work runs inside ifEitherOrNoneSuspend,
 * gated on the exchange type being ONLINE. The chain reads the user id, then the device id, calls
 * logout, and reads the response as a Boolean. Each step's failure is passed straight through. A
 * false result becomes LogoutRejected.
 */
package com.galnodex.datamobile.toir.domain.usecases

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.ifEitherOrNoneSuspend
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.DeviceIdManager
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.remote.accounting.service.AccountingRemoteService
import com.galnodex.datamobile.toir.domain.enums.ExchangeType

class OnlineLogoutPerformer constructor(
    private val accountingRemoteService: AccountingRemoteService,
    private val settingsManager: SettingsManager,
    private val lastSignedUserFinder: LastSignedUserFinder,
    private val deviceIdManager: DeviceIdManager,
) : SimpleUseCase {
    suspend fun run(): Either<Failure, UseCase.None> {
        return ifEitherOrNoneSuspend(
            settingsManager.exchange.exchangeType == ExchangeType.ONLINE,
        ) {
            // The device id is requested only after the user id succeeds, so a missing signed-in
            // user skips both the device lookup and the network call.
            val logoutOrFail = when (val userIdOrFail = getUserId()) {
                is Either.Left -> Either.Left(userIdOrFail.a)
                is Either.Right -> when (val deviceIdOrFail = getDeviceId()) {
                    is Either.Left -> Either.Left(deviceIdOrFail.a)
                    is Either.Right -> logoutRemote(userIdOrFail.b, deviceIdOrFail.b)
                }
            }
            when (logoutOrFail) {
                is Either.Left -> Either.Left(logoutOrFail.a)
                is Either.Right -> handleRemoteResponse(logoutOrFail.b)
            }
        }
    }

    /**
     * The finder's failure passes through map untouched; on success only the user's id is kept.
     */
    private fun getUserId(): Either<Failure, String> = lastSignedUserFinder.run().map { it.id }

    private suspend fun getDeviceId() = deviceIdManager.getIdOrFail()

    /**
     * The outer Left is a failed call; get() then turns the response wrapper into a failure or the
     * server's Boolean result.
     */
    private suspend fun logoutRemote(userId: String, deviceId: String): Either<Failure, Boolean> =
        when (val response = accountingRemoteService.logout(userId, deviceId)) {
            is Either.Left -> Either.Left(response.a)
            is Either.Right -> response.b.get()
        }

    /**
     * A server answer of false is not treated as success but as a distinct LogoutRejected failure,
     * separate from transport errors.
     */
    private fun handleRemoteResponse(isSuccess: Boolean): Either<Failure, UseCase.None> =
        if (isSuccess) UseCase.None.toRight()
        else Failure.Exchange.Online.Accounting.LogoutRejected.toLeft()
}
