/*
 * Tests access to Yandex Disk with a token. It connects a new client and then creates each of the
 * repository's default folders. Any throwable along the way is mapped to a failure: an
 * HttpCodeException with code 401 becomes ConnectionUnauthorized. For any other throwable, the
 * current network state gives ConnectionError when connected and NoInternet when not.
 */
package com.galnodex.datamobile.toir.domain.usecases

import com.galnodex.component.exchange.yadisk.ExchangeYandexDiskClient
import com.galnodex.component.exchange.yadisk.YandexDiskClient
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.NetworkManager
import com.galnodex.datamobile.toir.data.repositories.YandexDiskRepository
import com.yandex.disk.rest.exceptions.http.HttpCodeException

class CheckYandexDiskConnectionUseCase(
    private val networkManager: NetworkManager,
    private val yandexDiskRepository: YandexDiskRepository,
) : UseCase<UseCase.None, CheckYandexDiskConnectionUseCase.Params>() {

    data class Params(val token: String?)

    override suspend fun run(params: Params): Either<Failure, None> {
        return runCatching<Either<Failure, None>> {
            // A null token becomes an empty string instead of skipping the attempt.
            val client = YandexDiskClient(null, params.token ?: "")
            client.connect()
            // Folders are created only after connect succeeds, and one failing folder stops the
            // rest.
            client.createDefaultDirs()
            None.toRight()
        }.getOrElse { t ->
            when {
                t is HttpCodeException
                        && t.code == 401 -> Failure.Exchange.YandexDisk.ConnectionUnauthorized
                // The network state is read after the error, so a connection lost during the
                // attempt reports NoInternet.
                networkManager.isNetworkConnected() -> Failure.Exchange.YandexDisk.ConnectionError
                else -> Failure.Exchange.YandexDisk.NoInternet
            }.toLeft()
        }
    }

    private fun ExchangeYandexDiskClient.createDefaultDirs() {
        yandexDiskRepository.defaultDirs().forEach {
            createFolder(it)
        }
    }
}
