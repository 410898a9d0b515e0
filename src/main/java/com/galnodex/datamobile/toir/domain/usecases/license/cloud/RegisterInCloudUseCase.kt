package com.galnodex.datamobile.toir.domain.usecases.license.cloud

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.DeviceIdManager
import com.galnodex.datamobile.toir.data.managers.NetworkManager
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.remote.cloud.mapper.response.RegistrationCloudResponseEntity
import com.galnodex.datamobile.toir.data.repositories.CloudRepository
import com.galnodex.datamobile.toir.licensing.LicenseWorkMode

/**
 * Register in cloud use-case.
 *
 * @property settingsManager Interface [SettingsManager].
 * @property networkManager Interface [NetworkManager].
 * @property cloudRepository Interface [CloudRepository].
 * @property deviceIdManager Interface [DeviceIdManager].
 */
class RegisterInCloudUseCase(
    private val settingsManager: SettingsManager,
    private val networkManager: NetworkManager,
    private val cloudRepository: CloudRepository,
    private val deviceIdManager: DeviceIdManager
) : UseCase<String, RegisterInCloudUseCase.Params>() {

    /** @suppress */
    class Params(val email: String)

    /** @suppress */
    override suspend fun run(params: Params): Either<Failure, String> {

        val email = params.email

        /**
         * Resolved before any other check, so a device ID failure is returned even when offline or
         * when the email is empty.
         */
        val deviceId = when (val deviceIdResult = getDeviceId()) {
            is Either.Left -> return Either.Left(deviceIdResult.a)
            is Either.Right -> deviceIdResult.b
        }

        // Each step runs only if the previous one succeeded; the first failure is passed on.
        val fieldsChecked: Either<Failure, UseCase.None> = when (val connection = checkInternetConnection()) {
            is Either.Left -> Either.Left(connection.a)
            is Either.Right -> checkCloudFields(email)
        }

        val registration: Either<Failure, RegistrationCloudResponseEntity> = when (fieldsChecked) {
            is Either.Left -> Either.Left(fieldsChecked.a)
            is Either.Right -> register(email, deviceId)
        }

        val response: Either<Failure, String> = when (registration) {
            is Either.Left -> Either.Left(registration.a)
            is Either.Right -> handleResponse(registration.b)
        }

        /**
         * Any failure from the network, email or registration steps ends the use case here, before
         * any settings are written.
         */
        val merchantId = when (response) {
            is Either.Left -> return Either.Left(response.a)
            is Either.Right -> response.b
        }

        /**
         * Settings are written only after a successful registration; the result is the merchant
         * ID, not UseCase.None.
         */
        return saveSettings(merchantId).map { merchantId }
    }

    /**
     * Check internet connection.
     *
     * @return [UseCase.None] if internet connection is available, otherwise a no-internet failure.
     */
    private fun checkInternetConnection(): Either<Failure, UseCase.None> {
        return if (networkManager.isNetworkConnected()) UseCase.None.toRight()
        else Failure.License.Cloud.NoInternet.toLeft()
    }

    /**
     * Check cloud fields.
     *
     * @return [UseCase.None] if the email is not empty, otherwise an empty-fields failure.
     */
    private fun checkCloudFields(email: String): Either<Failure, UseCase.None> {
        // Only an empty string is rejected; an email made of spaces is passed on to registration
        // unchanged.
        return if (email.isEmpty()) Failure.License.Cloud.EmptyFields.toLeft()
        else UseCase.None.toRight()
    }

    /**
     * @param email customer email.
     * @param deviceId device identifier.
     *
     * @return Either Failure or registration response.
     **/
    private suspend fun register(
        email: String,
        deviceId: String
    ): Either<Failure, RegistrationCloudResponseEntity> {
        // Email and device ID are sent as given; repository failures are returned unchanged,
        // unlike the pin code flow, which turns server errors into an incorrect pin code.
        return cloudRepository.registration(email, deviceId)
    }

    /**
     * @suppress
     */
    private fun handleResponse(
        data: RegistrationCloudResponseEntity
    ): Either<Failure, String> {
        return data.merchantId.toRight()
    }

    /**
     * @suppress
     */
    private suspend fun saveSettings(merchantId: String): Either<Failure, UseCase.None> {
        // The merchant ID and the License work mode are saved together; success is returned only
        // after both calls return.
        settingsManager.license().saveMerchantId(merchantId)
        settingsManager.license().saveWorkMode(LicenseWorkMode.License)
        return UseCase.None.toRight()
    }

    private suspend fun getDeviceId(): Either<Failure, String> {
        return deviceIdManager.getIdOrFail()
    }
}
