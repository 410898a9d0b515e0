/*
 * Binds a license certificate in the cloud: run checks for a network connection, rejects an empty
 * certificate, then sends the certificate to CloudRepository. It stops at the first Left and
 * passes that Failure on unchanged. Only when all three steps succeed does it return Right(true);
 * the list the repository returns on success is dropped.
 */
package com.galnodex.datamobile.toir.domain.usecases.license.cloud

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.NetworkManager
import com.galnodex.datamobile.toir.data.remote.cloud.mapper.request.BindLicenseCloudRequestEntity
import com.galnodex.datamobile.toir.data.repositories.CloudRepository

/**
 * UseCase для привязки лицензии в облаке
 */
class BindCloudLicenseUseCase(
    private val networkManager: NetworkManager,
    private val cloudRepository: CloudRepository,
) : UseCase<Boolean, BindCloudLicenseUseCase.Params>() {

    data class Params(val certificate: String)

    override suspend fun run(params: Params): Either<Failure, Boolean> {
        checkInternetConnection().apply {
            // The Left is rebuilt so its Failure fits Either<Failure, Boolean>, since this check's
            // Right type differs from run's.
            if (isLeft) return Either.Left((this as Either.Left).a)
        }

        checkCloudFields(params.certificate).apply {
            if (isLeft) return Either.Left((this as Either.Left).a)
        }

        /**
         * The network and field checks run first, so no request is sent while offline or with an
         * empty certificate.
         */
        bindLicense(params.certificate).apply {
            if (isLeft) return Either.Left((this as Either.Left).a)
        }

        return true.toRight()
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
    private fun checkCloudFields(certificate: String): Either<Failure, None> {
        // Only the empty string fails here; a certificate made only of spaces passes to the
        // repository.
        return if (certificate.isEmpty()) {
            Failure.License.Cloud.EmptyFields.toLeft()
        } else {
            None.toRight()
        }
    }

    private suspend fun bindLicense(certificate: String): Either<Failure, List<Any>> {
        val entity = BindLicenseCloudRequestEntity(certificate)
        return cloudRepository.bindLicense(entity)
    }
}
