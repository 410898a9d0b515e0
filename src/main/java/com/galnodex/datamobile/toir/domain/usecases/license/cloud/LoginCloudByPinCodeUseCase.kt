/*
 * Logs in to the cloud with a PIN code and returns the merchant id from the server's reply. run
 * chains four steps in a fixed order: network check, non-empty PIN check, repository login, and
 * merchant-id validation. Each step produces an Either, so the first Left is passed on and every
 * later step, including the network request, is skipped. A cloud server error from the login call
 * is reported as an incorrect PIN carrying the server's message.
 */
package com.galnodex.datamobile.toir.domain.usecases.license.cloud

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.NetworkManager
import com.galnodex.datamobile.toir.data.remote.cloud.entity.response.LoginByPinCodeCloudResponseEntity
import com.galnodex.datamobile.toir.data.repositories.CloudRepository

/**
 * Login cloud by PinCode use-case.
 *
 * @property networkManager Interface [NetworkManager].
 * @property cloudRepository Interface [CloudRepository].
 */
class LoginCloudByPinCodeUseCase(
    private val networkManager: NetworkManager,
    private val cloudRepository: CloudRepository,
) : UseCase<String, LoginCloudByPinCodeUseCase.Params>() {

    /** @suppress */
    class Params(val pinCode: String?)

    /** @suppress */
    override suspend fun run(params: Params): Either<Failure, String> {

        /**
         * The PIN is nullable here; checkCloudFields turns both null and "" into EmptyFields.
         */
        val pinCode = params.pinCode

        // Each step runs only if the previous one succeeded; the first failure is passed on.
        val checkedPinCode: Either<Failure, String> = when (val connection = checkInternetConnection()) {
            is Either.Left -> Either.Left(connection.a)
            is Either.Right -> checkCloudFields(pinCode)
        }

        val response: Either<Failure, LoginByPinCodeCloudResponseEntity> = when (checkedPinCode) {
            is Either.Left -> Either.Left(checkedPinCode.a)
            is Either.Right -> loginByPinCode(checkedPinCode.b)
        }

        return when (response) {
            is Either.Left -> Either.Left(response.a)
            is Either.Right -> handleResponse(response.b)
        }
    }

    /**
     * @suppress
     */
    private fun checkInternetConnection(): Either<Failure, UseCase.None> {
        // The connection is checked before the PIN. With no network and an empty PIN, the result
        // is NoInternet, not EmptyFields.
        return if (networkManager.isNetworkConnected()) UseCase.None.toRight()
        else Failure.License.Cloud.NoInternet.toLeft()
    }

    private fun checkCloudFields(pinCode: String?): Either<Failure, String> {
        return if (pinCode.isNullOrEmpty()) Failure.License.Cloud.EmptyFields.toLeft()
        else pinCode.toRight()
    }

    private suspend fun loginByPinCode(pinCode: String): Either<Failure, LoginByPinCodeCloudResponseEntity> {
        return when (val result = cloudRepository.loginByPinCode(pinCode)) {
            is Either.Left -> {
                // Only CloudServerError is remapped, to IncorrectPinCode with the same message;
                // any other repository failure is returned as is.
                when (val failure = result.a) {
                    is Failure.License.Cloud.CloudServerError -> Failure.License.Cloud.IncorrectPinCode(
                        failure.message
                    ).toLeft()

                    else -> failure.toLeft()
                }
            }

            is Either.Right -> result.b.toRight()
        }
    }

    private fun handleResponse(
        data: LoginByPinCodeCloudResponseEntity,
    ): Either<Failure, String> {

        // A successful login can still lack a merchant id. A null or empty value yields
        // IncorrectMerchantId instead of an empty success.
        if (data.merchantId.isNullOrEmpty())
            return Failure.License.Cloud.IncorrectMerchantId.toLeft()

        return data.merchantId.toRight()
    }
}
