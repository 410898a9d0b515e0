/*
 * Deletes the user's cloud account once a network connection is confirmed, and returns
 * UseCase.None on success. It implements SimpleUseCase with its own parameterless run rather than
 * extending UseCase with Params.
 */
package com.galnodex.datamobile.toir.domain.usecases.license.cloud

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.NetworkManager
import com.galnodex.datamobile.toir.data.repositories.CloudRepository

class CloudUserAccountDeleter(
    private val networkManager: NetworkManager,
    private val cloudRepository: CloudRepository,
) : SimpleUseCase {

    suspend fun run(): Either<Failure, UseCase.None> {
        // Without a connection this returns NoInternet and the repository is not called.
        return when (val connection = checkInternetConnection()) {
            is Either.Left -> Either.Left(connection.a)
            is Either.Right -> deleteUserAccount()
        }
    }

    private fun checkInternetConnection(): Either<Failure, UseCase.None> {
        return if (networkManager.isNetworkConnected())
            toRight(UseCase.None)
        else
            return toLeft(Failure.License.Cloud.NoInternet)
    }

    private suspend fun deleteUserAccount(): Either<Failure, UseCase.None> {
        // Any repository payload is discarded on success, and a Left is returned unchanged.
        return cloudRepository.deleteUserAccount().map { UseCase.None }
    }
}
