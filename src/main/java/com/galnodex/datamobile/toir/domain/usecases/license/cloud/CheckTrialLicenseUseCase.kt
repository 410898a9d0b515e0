/*
 * Asks the cloud whether this device may use a trial license. It reads brand and model from build
 * info and fetches the device id. It then requires a network connection and non-empty fields
 * before calling the repository. Each gate returns early with its own Failure, and the
 * repository's result flag becomes the Boolean value.
 */
package com.galnodex.datamobile.toir.domain.usecases.license.cloud

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.DeviceIdManager
import com.galnodex.datamobile.toir.data.managers.NetworkManager
import com.galnodex.datamobile.toir.data.providers.BuildInfoProvider
import com.galnodex.datamobile.toir.data.repositories.CloudRepository

class CheckTrialLicenseUseCase(
    private val networkManager: NetworkManager,
    private val buildInfoProvider: BuildInfoProvider,
    private val cloudRepository: CloudRepository,
    private val deviceIdManager: DeviceIdManager,
) : UseCase<Boolean, CheckTrialLicenseUseCase.Params>() {

    class Params(val merchantId: String?)

    override suspend fun run(params: Params): Either<Failure, Boolean> {
        val brand = buildInfoProvider.getBrand()
        val model = buildInfoProvider.getModel()
        /**
         * Failing to get the device id returns at once, before the network check, so NoInternet is
         * never reported in that case.
         */
        val deviceId = when (val deviceIdResult = getDeviceId()) {
            is Either.Left -> return Either.Left(deviceIdResult.a)
            is Either.Right -> deviceIdResult.b
        }

        /**
         * EmptyFields can only be reported when the network is connected, because the field check
         * runs only on the Right branch.
         */
        val fieldsCheck: Either<Failure, None> = when (val connection = checkInternetConnection()) {
            is Either.Left -> Either.Left(connection.a)
            is Either.Right -> checkCloudFields(deviceId, brand, model)
        }
        if (fieldsCheck is Either.Left) return Either.Left(fieldsCheck.a)

        /**
         * A null merchantId is passed on to the repository as is.
         */
        return checkTrial(deviceId, brand, model, params.merchantId);
    }

    private fun checkInternetConnection(): Either<Failure, None> {
        return if (networkManager.isNetworkConnected())
            toRight(None)
        else
            return toLeft(Failure.License.Cloud.NoInternet)
    }

    private fun checkCloudFields(
        deviceId: String, brand: String, model: String
    ): Either<Failure, None> {
        // Only zero-length strings are rejected; a value made only of spaces passes.
        return if (deviceId.isEmpty() || brand.isEmpty() || model.isEmpty()) {
            return toLeft(Failure.License.Cloud.EmptyFields)
        } else {
            return toRight(None)
        }
    }

    private suspend fun checkTrial(
        deviceId: String, brand: String, model: String, merchantId: String?
    ): Either<Failure, Boolean> {
        // Repository failures pass through unchanged, and success unwraps the response's result
        // field.
        return when (val response = cloudRepository.checkTrialForDevice(deviceId, brand, model, merchantId)) {
            is Either.Left -> Either.Left(response.a)
            is Either.Right -> toRight(response.b.result)
        }
    }

    private suspend fun getDeviceId() = deviceIdManager.getIdOrFail()
}
