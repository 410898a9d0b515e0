/*
 * Activates a cloud license certificate by checking for a network connection, rejecting an empty
 * certificate, and sending it to the cloud repository, in that order. The steps are chained with
 * flatMap, so the first step that returns Left stops the chain and its failure is the result. The
 * repository's response list is discarded, and any success is reported as true.
 */
package com.galnodex.datamobile.toir.domain.usecases.license.cloud

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.flatMap
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.NetworkManager
import com.galnodex.datamobile.toir.data.remote.cloud.mapper.request.ActivateCertificateCloudRequestEntity
import com.galnodex.datamobile.toir.data.repositories.CloudRepository

class ActivateCloudCertificateUseCase(
    private val networkManager: NetworkManager,
    private val cloudRepository: CloudRepository,
) : UseCase<Boolean, ActivateCloudCertificateUseCase.Params>() {

    data class Params(val certificate: String)

    override suspend fun run(params: Params): Either<Failure, Boolean> {
        /**
         * The network check runs first, so with no connection the caller gets NoInternet even if
         * the certificate is also empty.
         */
        return checkInternetConnection()
            .flatMap {
                checkCloudFields(certificate = params.certificate)
            }
            .flatMap {
                activateCertificate(certificate = params.certificate)
            }
            .flatMap {
                // Whatever list the repository returned is ignored here, so this use case yields
                // Right(true) or a Left and never Right(false).
                true.toRight()
            }
    }

    private fun checkInternetConnection(): Either<Failure, None> {
        return if (networkManager.isNetworkConnected()) {
            None.toRight()
        } else {
            Failure.License.Cloud.NoInternet.toLeft()
        }
    }

    private fun checkCloudFields(certificate: String): Either<Failure, None> {
        // Only a zero-length string is rejected; a certificate made only of spaces passes this
        // check and goes to the repository.
        return if (certificate.isEmpty()) {
            Failure.License.Cloud.EmptyFields.toLeft()
        } else {
            None.toRight()
        }
    }

    private suspend fun activateCertificate(certificate: String): Either<Failure, List<Any>> {
        return cloudRepository.activateCertificate(
            entity = ActivateCertificateCloudRequestEntity(
                certificate = certificate
            )
        )
    }
}
