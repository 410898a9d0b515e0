/*
 * Fetches the license from the cloud and decodes it into a CloudLicenseResponse. run chains the
 * steps through Either: a network check, the repository request, then Base64-to-JSON decoding. The
 * first Left is carried to the end unchanged, and no later step that produces a result runs after
 * it.
 */
package com.galnodex.datamobile.toir.domain.usecases.license.cloud

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.NetworkManager
import com.galnodex.datamobile.toir.data.providers.SessionProvider
import com.galnodex.datamobile.toir.data.remote.cloud.mapper.response.CloudLicenseResponse
import com.galnodex.datamobile.toir.data.repositories.CloudRepository
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.licensing.converter.Base64ToJsonCloudLicenseResponseConverter

class GetCloudLicenseUseCase(
    private val sessionProvider: SessionProvider,
    private val networkManager: NetworkManager,
    private val cloudRepository: CloudRepository,
) : UseCase<CloudLicenseResponse, GetCloudLicenseUseCase.Params>() {

    class Params(
        val deviceId: String,
        val merchantId: String,
    )

    override suspend fun run(params: Params): Either<Failure, CloudLicenseResponse> {
        val checkNetResult = checkInternetConnection()
        /**
         * When offline, the repository is never called and NoInternet is carried forward as the
         * result.
         */
        val infoResult = when(checkNetResult) {
            is Either.Left -> Either.Left(checkNetResult.a)
            is Either.Right -> getLicenseFromCloud()
        }
        /**
         * Runs after either outcome of the fetch, so the last-check timestamp (in seconds) moves
         * forward on every call, even when the device was offline or the request failed.
         */
        saveLastCheckTimestamp()
        return when (infoResult) {
            is Either.Left -> Either.Left(infoResult.a)
            is Either.Right -> decodeLicenseResponse(infoResult.b)
        }
    }

    private fun checkInternetConnection(): Either<Failure, UseCase.None> {
        return if (networkManager.isNetworkConnected()) {
            UseCase.None.toRight()
        } else {
            Failure.License.Cloud.NoInternet.toLeft()
        }
    }

    private suspend fun getLicenseFromCloud(): Either<Failure, String> {
        return cloudRepository.getLicenseInfo()
    }

    private fun saveLastCheckTimestamp() {
        sessionProvider.setCloudLastCheckTimestamp(timestampInSeconds())
    }

    private fun decodeLicenseResponse(
        response: String,
    ): Either<Failure, CloudLicenseResponse> {
        // Any exception from the converter becomes BadLicenseData, so a bad payload ends as a Left
        // instead of propagating out of run.
        return try {
            val data = Base64ToJsonCloudLicenseResponseConverter().convert(response)
            data.toRight()
        } catch (e: Exception) {
            e.printStackTrace()
            Failure.License.Cloud.BadLicenseData.toLeft()
        }
    }
}
