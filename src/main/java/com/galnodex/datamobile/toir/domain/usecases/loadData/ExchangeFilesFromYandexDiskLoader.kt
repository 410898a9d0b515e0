/*
 * Syncs exchange data from Yandex.Disk in a fixed order. It checks connectivity, downloads
 * incoming exchange files into the local exchange directory, and fetches images for unit and node
 * books when such incoming files exist. It then hands off to LocalDataLoader. The steps are
 * chained with flatMap on Either, so the first Failure ends the chain and is returned. The image
 * steps only yield UseCase.None, so the caller receives the LoadDataResult from the last step.
 * ToirImagesLoadMode decides whether images are skipped, only previews are fetched, or previews
 * are followed by full images.
 */
package com.galnodex.datamobile.toir.domain.usecases.loadData

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.flatMap
import com.galnodex.datamobile.toir.core.functional.getOrElse
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.NetworkManager
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.YandexDiskRepository
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.domain.enums.toir.ToirImagesLoadMode
import com.galnodex.datamobile.toir.domain.usecases.photos.DownloadImagesFromYandexDiskUseCase
import com.galnodex.datamobile.toir.domain.usecases.photos.DownloadPreviewsFromYandexDiskUseCase

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Holds no mutable state of its own; every step is delegated to the injected manager,
 * repositories, use cases and LocalDataLoader.
 */
class ExchangeFilesFromYandexDiskLoader(
    private val networkManager: NetworkManager,
    private val yandexDiskRepository: YandexDiskRepository,
    private val fileRepository: FileRepository,
    private val downloadPreviewsFromYandexDiskUseCase: DownloadPreviewsFromYandexDiskUseCase,
    private val downloadImagesFromYandexDiskUseCase: DownloadImagesFromYandexDiskUseCase,
    private val localDataLoader: LocalDataLoader,
) : SimpleUseCase {

    /**
     * The same progressListenerFlow is passed to both the file download and the local loader, so
     * the caller observes progress from both phases on one flow.
     */
    suspend fun run(
        progressListenerFlow: MutableSharedFlow<LoadingProgress>,
        toirImagesLoadMode: ToirImagesLoadMode
    ): Either<Failure, LoadDataResult> {
        return checkInternetConnection()
            .flatMap { loadFiles(progressListenerFlow) }
            .flatMap {
                // This runs after loadFiles, so it sees the files just downloaded; a Failure from
                // this lookup counts as an empty list, which skips unit images instead of stopping
                // the chain.
                val unitIncomingFiles = fileRepository.getIncomingFilesByType(ExchangeFileType.UNIT)
                if (unitIncomingFiles.getOrElse(emptyList()).isNotEmpty()) {
                    loadImages(toirImagesLoadMode, ExchangeItemSource.BookItem.UnitBook)
                } else {
                    UseCase.None.toRight()
                }
            }
            .flatMap {
                // Same rule for node books; this step runs only after the unit image step
                // succeeded, so a failed unit download means node images are never attempted.
                val nodeIncomingFiles = fileRepository.getIncomingFilesByType(ExchangeFileType.NODE)
                if (nodeIncomingFiles.getOrElse(emptyList()).isNotEmpty()) {
                    loadImages(toirImagesLoadMode, ExchangeItemSource.BookItem.NodeBook)
                } else {
                    UseCase.None.toRight()
                }
            }
            .flatMap { localDataLoader.run(progressListenerFlow) }
    }

    /**
     * Checks for the presence of an Internet connection.
     * @return An instance of [Either.Left] if the internet is not available, otherwise [Either.Right].
     */
    private fun checkInternetConnection(): Either<Failure, UseCase.None> {
        // Checked once before any download; with no network the chain returns NoInternet without
        // calling either repository.
        return if (networkManager.isNetworkConnected()) {
            UseCase.None.toRight()
        } else {
            (Failure.Exchange.Ftp.NoInternet as Failure).toLeft()
        }
    }

    /**
     * Downloads files from the Yandex.Disk exchange directory to the local exchange directory.
     * @param progressListenerFlow Progress listener for displaying download progress information.
     */
    private suspend fun loadFiles(progressListenerFlow: MutableSharedFlow<LoadingProgress>): Either<Failure, UseCase.None> {
        // The repository's own success value is dropped so the chain carries only UseCase.None,
        // while a Failure passes through unchanged.
        return yandexDiskRepository.downloadIncomingFilesToLocalDir(progressListenerFlow, null).map { UseCase.None }
    }

    /**
     * Downloads images for the specific book item [bookItem] from Yandex Disk.
     * @param bookItem [ExchangeItemSource.BookItem] from which images are downloaded.
     */
    private suspend fun loadImages(
        toirImagesLoadMode: ToirImagesLoadMode,
        bookItem: ExchangeItemSource.BookItem
    ): Either<Failure, UseCase.None> {
        // Example: FULL_LOAD with UnitBook runs the UnitBook preview download, then the UnitBook
        // full image download; a preview Failure means full images are not requested.
        return when (toirImagesLoadMode) {
            // Neither mode downloads anything from Yandex.Disk here, so both succeed at once and
            // the chain moves on.
            ToirImagesLoadMode.DISABLED,
            ToirImagesLoadMode.LOCAL -> {
                UseCase.None.toRight()
            }

            ToirImagesLoadMode.FULL_LOAD -> {
                // Previews are fetched first in FULL_LOAD, the same as in PRELOAD.
                downloadPreviewsFromYandexDiskUseCase.run(
                    params = DownloadPreviewsFromYandexDiskUseCase.Params(bookItem)
                ).flatMap {
                    downloadImagesFromYandexDiskUseCase.run(
                        params = DownloadImagesFromYandexDiskUseCase.Params(bookItem)
                    )
                }
            }

            // Only previews are downloaded in advance; full images are not.
            ToirImagesLoadMode.PRELOAD -> {
                downloadPreviewsFromYandexDiskUseCase.run(
                    params = DownloadPreviewsFromYandexDiskUseCase.Params(bookItem)
                )
            }
        }
    }
}
