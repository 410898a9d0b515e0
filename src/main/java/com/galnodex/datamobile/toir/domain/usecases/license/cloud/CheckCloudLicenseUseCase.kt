/*
 * Checks the app's license in the cloud through a fixed chain: network check, required-field
 * check, login, token check, license fetch, decoding, then status check. Each step returns an
 * Either, and run returns the first Left it meets, so no later step runs after a failure. The
 * access token from login goes to CheckCloudTokenUseCase, and the token that use case returns is
 * used to fetch the license data. The decoded response is returned only when its status is 200.
 */
package com.galnodex.datamobile.toir.domain.usecases.license.cloud

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.NetworkManager
import com.galnodex.datamobile.toir.data.remote.cloud.mapper.request.LoginCloudRequestEntity
import com.galnodex.datamobile.toir.data.remote.cloud.mapper.response.CloudLicenseResponse
import com.galnodex.datamobile.toir.data.remote.cloud.mapper.response.LoginCloudResponseEntity
import com.galnodex.datamobile.toir.data.repositories.CloudRepository
import com.galnodex.datamobile.toir.licensing.converter.Base64ToJsonCloudLicenseResponseConverter

/**
 * Проверка лицензии в облаке
 * Включает проверку интернета, получение токенов у облачного сервиса, получение данных лицензии
 */
class CheckCloudLicenseUseCase(
    private val networkManager: NetworkManager,
    private val cloudRepository: CloudRepository,
    private val checkCloudTokenUseCase: CheckCloudTokenUseCase
) : UseCase<CloudLicenseResponse, CheckCloudLicenseUseCase.Params>() {
    class Params(
        val deviceId: String, val merchantId: String, val terminalName: String?
    )

    override suspend fun run(params: Params): Either<Failure, CloudLicenseResponse> {
        checkInternetConnection().apply {
            if (isLeft) return Either.Left((this as Either.Left).a)
        }

        checkCloudFields(
            deviceId = params.deviceId,
            merchantId = params.merchantId
        ).apply {
            if (isLeft) return Either.Left((this as Either.Left).a)
        }

        /**
         * The casts to Right below hold because any Left has already returned from run at this
         * point.
         */
        val login = login(params.deviceId, params.merchantId, params.terminalName).apply {
            if (isLeft) return Either.Left((this as Either.Left).a)
        }

        /**
         * The login access token may be null; it is passed to CheckCloudTokenUseCase as is, and
         * the string that use case returns becomes the token used for the license request.
         */
        val cloudToken = checkToken(
            token = (login as Either.Right).b.accessToken,
            deviceId = params.deviceId,
            merchantId = params.merchantId
        ).apply {
            if (isLeft) return Either.Left((this as Either.Left).a)
        }

        val licenseRes = checkLicenseInfo(token = (cloudToken as Either.Right).b).apply {
            if (isLeft) return Either.Left((this as Either.Left).a)
        }

        /**
         * The apply re-wrap only narrows the type; whether handleResponse gives Left or Right,
         * that result is what run returns.
         */
        return handleResponse((licenseRes as Either.Right).b).apply {
            if (isLeft) return Either.Left((this as Either.Left).a)
        }
    }

    // Проверка интернет подключения
    private fun checkInternetConnection(): Either<Failure, None> {
        return if (networkManager.isNetworkConnected()) {
            None.toRight()
        } else {
            Failure.License.Cloud.NoInternet.toLeft()
        }
    }

    // Проверка обязательных полей
    private fun checkCloudFields(deviceId: String, merchantId: String): Either<Failure, None> {
        // Both ids must be non-empty; terminalName is optional and is not checked.
        return if (merchantId.isEmpty() || deviceId.isEmpty()) {
            Failure.License.Cloud.EmptyFields.toLeft()
        } else {
            None.toRight()
        }
    }

    private suspend fun login(
        deviceId: String, merchantId: String, terminalName: String?
    ): Either<Failure, LoginCloudResponseEntity> {
        // A null terminal name is sent as an empty string.
        val entity = LoginCloudRequestEntity(deviceId, merchantId, terminalName ?: "")
        return cloudRepository.login(entity)
    }

    private suspend fun checkToken(
        token: String?, deviceId: String, merchantId: String
    ): Either<Failure, String> {
        return checkCloudTokenUseCase.run(
            CheckCloudTokenUseCase.Params(
                token = token, deviceId = deviceId, merchantId = merchantId
            )
        )
    }

    private suspend fun checkLicenseInfo(token: String): Either<Failure, CloudLicenseResponse> {
        // Repository failures pass through unchanged; only the raw string from a successful call
        // goes on to decoding.
        return when (val result = cloudRepository.checkLicenseInfo(token)) {
            is Either.Left -> Either.Left(result.a)
            is Either.Right -> decodeLicenseResponse(result.b)
        }
    }

    // Декодирование результата из облака лицензии
    private fun decodeLicenseResponse(
        response: String
    ): Either<Failure, CloudLicenseResponse> {
        // Any exception thrown by the converter is printed and turned into BadLicenseData, so
        // malformed license data never escapes run as an exception.
        return try {
            val licenseResponse = Base64ToJsonCloudLicenseResponseConverter().convert(response)
            licenseResponse.toRight()
        } catch (e: Exception) {
            e.printStackTrace()
            Failure.License.Cloud.BadLicenseData.toLeft()
        }
    }

    private fun handleResponse(response: CloudLicenseResponse): Either<Failure, CloudLicenseResponse> {
        // Status 200 in the decoded body counts as success; any other value, for example 403,
        // becomes a ResponseError carrying the response message and that same status.
        return if (response.status == 200) {
            response.toRight()
        } else {
            Failure.License.Cloud.ResponseError(response.message, response.status).toLeft()
        }
    }
}
