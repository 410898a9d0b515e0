/*
 * Unbinds the cloud license: it checks network connectivity, asks the cloud repository to unbind,
 * and only then resets the local license to none and clears the stored cloud token. Each step
 * returns an Either, and the first Left is passed straight through, so a failed step leaves the
 * local license and token unchanged.
 */
package com.galnodex.datamobile.toir.domain.usecases.license.cloud

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.NetworkManager
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.providers.LicenseProvider
import com.galnodex.datamobile.toir.data.repositories.CloudRepository

class UnbindCloudLicenseUseCase(
    private val settingsManager: SettingsManager,
    private val licenseProvider: LicenseProvider,
    private val networkManager: NetworkManager,
    private val cloudRepository: CloudRepository,
) : UseCase<UseCase.None, UnbindCloudLicenseUseCase.Params>() {

    /**
     * Overload that lets callers run the use case without building Params, which carries no data.
     */
    suspend fun run(): Either<Failure, None> = run(Params())

    override suspend fun run(params: Params): Either<Failure, None> {
        val connection = checkInternetConnection()
        // When offline, the result is NoInternet and the repository is never called.
        val unbindResult: Either<Failure, List<Any>> = when (connection) {
            is Either.Left -> Either.Left(connection.a)
            is Either.Right -> unbindLicense()
        }
        // The List payload of a successful unbind is ignored; only success or failure decides
        // whether local state is dropped.
        return when (unbindResult) {
            is Either.Left -> Either.Left(unbindResult.a)
            is Either.Right -> dropLicense()
        }
    }

    private fun checkInternetConnection(): Either<Failure, None> =
        if (networkManager.isNetworkConnected()) None.toRight() else Failure.License.Cloud.NoInternet.toLeft()

    private suspend fun unbindLicense(): Either<Failure, List<Any>> = cloudRepository.unbindLicense()

    /**
     * Runs only after the server accepted the unbind. It sets the provider to the none license and
     * overwrites the saved cloud token with an empty string.
     */
    private suspend fun dropLicense(): Either<Failure, None> {
        licenseProvider.setNoneLicense()
        settingsManager.license().saveCloudToken("")
        return None.toRight()
    }

    class Params
}
