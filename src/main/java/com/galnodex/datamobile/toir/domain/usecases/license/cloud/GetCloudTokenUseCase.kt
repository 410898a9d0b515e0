/*
 * Obtains a cloud access token by logging in with device and merchant identifiers, validates it
 * and stores it in the license settings. run threads each step through Either, and the first
 * failure stops the rest: network check, non-empty field check, login through the cloud service,
 * validation by CheckCloudTokenUseCase, then saving. The token is written to settings only after
 * the check use case returns Right. The string that use case returns, not the raw login token, is
 * what gets saved and returned.
 */
package com.galnodex.datamobile.toir.domain.usecases.license.cloud

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.NetworkManager
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.remote.cloud.mapper.request.LoginCloudRequestEntity
import com.galnodex.datamobile.toir.data.remote.cloud.mapper.response.LoginCloudResponseEntity
import com.galnodex.datamobile.toir.data.remote.cloud.service.CloudService

class GetCloudTokenUseCase(
    private val settingsManager: SettingsManager,
    private val networkManager: NetworkManager,
    private val cloudService: CloudService,
    private val checkCloudTokenUseCase: CheckCloudTokenUseCase,
) : UseCase<String, GetCloudTokenUseCase.Params>() {

    data class Params(
        val deviceId: String,
        val merchantId: String,
        val terminalName: String?,
    )

    override suspend fun run(params: Params): Either<Failure, String> {
        val checkInternetResult = checkInternetConnection()
        val checkFieldsResult = when (checkInternetResult) {
            is Either.Left -> Either.Left(checkInternetResult.a)
            is Either.Right -> checkCloudFields(params.deviceId, params.merchantId)
        }
        /**
         * Login is reached only when online and both identifiers are non-empty, so no request goes
         * out for blank input.
         */
        val loginResult = when (checkFieldsResult) {
            is Either.Left -> Either.Left(checkFieldsResult.a)
            is Either.Right -> login(params.deviceId, params.merchantId, params.terminalName)
        }
        /**
         * checkToken accepts a nullable token, so a missing accessToken is not rejected here. That
         * decision is left to CheckCloudTokenUseCase.
         */
        val checkLoginResponseResult = when (loginResult) {
            is Either.Left -> Either.Left(loginResult.a)
            is Either.Right -> checkToken(
                loginResult.b.accessToken, params.deviceId, params.merchantId
            )
        }
        return when (checkLoginResponseResult) {
            is Either.Left -> Either.Left(checkLoginResponseResult.a)
            is Either.Right -> writeTokenToPreferences(checkLoginResponseResult.b)
        }
    }

    private fun checkInternetConnection(): Either<Failure, UseCase.None> {
        return if (networkManager.isNetworkConnected()) {
            UseCase.None.toRight()
        } else {
            Failure.License.Cloud.NoInternet.toLeft()
        }
    }

    /**
     * terminalName is not checked here. Only the two identifiers must be non-empty, and an empty
     * value in either one gives EmptyFields.
     */
    private fun checkCloudFields(deviceId: String, merchantId: String): Either<Failure, UseCase.None> {
        return if (
            merchantId.isEmpty() ||
            deviceId.isEmpty()
        ) {
            Failure.License.Cloud.EmptyFields.toLeft()
        } else {
            UseCase.None.toRight()
        }
    }

    private suspend fun login(
        deviceId: String,
        merchantId: String,
        terminalName: String?,
    ): Either<Failure, LoginCloudResponseEntity> {
        val body = LoginCloudRequestEntity(
            deviceId = deviceId,
            merchantId = merchantId,
            terminalName = terminalName ?: "",
        )
        return cloudService.login(body)
    }

    private suspend fun checkToken(
        token: String?,
        deviceId: String,
        merchantId: String,
    ): Either<Failure, String> {

        val checkTokenParams = CheckCloudTokenUseCase.Params(
            token, deviceId, merchantId,
        )
        // Its Either is returned unchanged, so failures from the token check reach the caller as
        // they are, and only a Right leads on to saving.
        val checkTokenResult = checkCloudTokenUseCase.run(checkTokenParams)
        return checkTokenResult
    }

    private suspend fun writeTokenToPreferences(token: String): Either<Failure, String> {
        settingsManager.license().saveCloudToken(token)
        return token.toRight()
    }
}
