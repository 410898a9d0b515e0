/*
 * Checks that an FTP server can be reached with the given exchange settings. The device network
 * state is checked first, and when offline the FTP NoInternet failure is returned without calling
 * the repository. Otherwise ftpRepository.whileConnected runs with the settings and a block that
 * only returns None. The outcome, including any failure, therefore comes from that repository
 * call.
 */
package com.galnodex.datamobile.toir.domain.usecases

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.NetworkManager
import com.galnodex.datamobile.toir.data.prefs.entities.FtpExchangeSettingsEntity
import com.galnodex.datamobile.toir.data.repositories.FtpRepository

class CheckFtpConnectionUseCase(
    private val networkManager: NetworkManager,
    private val ftpRepository: FtpRepository
) : UseCase<UseCase.None, CheckFtpConnectionUseCase.Params>() {

    data class Params(val ftpExchangeSettingsEntity: FtpExchangeSettingsEntity)

    override suspend fun run(params: Params): Either<Failure, None> {
        return when (val connection = checkInternetConnection()) {
            is Either.Left -> Either.Left(connection.a)
            is Either.Right -> ftpRepository.whileConnected(params.ftpExchangeSettingsEntity) {
                None.toRight()
            }
        }
    }

    private fun checkInternetConnection(): Either<Failure, None> {
        return if (networkManager.isNetworkConnected()) {
            None.toRight()
        } else {
            Failure.Exchange.Ftp.NoInternet.toLeft()
        }
    }
}
