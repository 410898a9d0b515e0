/*
 * Copies every image directory of one book item from the Yandex Disk repository into local
 * storage, using each directory's name as the source id. run lists the directories, then
 * loadImageFilesById lists each one's files, loadAndSaveToLocal walks them, and downloadFile
 * fetches and saves each one. Every level folds an Either and returns the first Left at once, so
 * later directories and files are skipped while earlier saved files remain.
 */
package com.galnodex.datamobile.toir.domain.usecases.photos

import com.galnodex.component.exchange.ExchangeItem
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase.None
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.YandexDiskRepository
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource.BookItem
import com.galnodex.datamobile.toir.extensions.deleteIfExist

class DownloadImagesFromYandexDiskUseCase(
    private val yandexDiskRepository: YandexDiskRepository,
    private val fileRepository: FileRepository
) : UseCase<None, DownloadImagesFromYandexDiskUseCase.Params>() {
    data class Params(
        val imageSource: BookItem,
    )

    override suspend fun run(params: Params): Either<Failure, None> {
        return yandexDiskRepository.getImageDirs(params.imageSource).fold(
            {Either.Left(it)},
            {
                for (sourceItem in it) {
                    // The non-local return ends run with this failure, skipping any directories
                    // not yet processed.
                    loadImageFilesById(params.imageSource, sourceItem.name).fold(
                        { failure -> return failure.toLeft() },
                        { }
                    )
                }
                None.toRight()
            }
        )
    }

    private fun loadImageFilesById(
        imageSource: BookItem,
        sourceId: String
    ): Either<Failure, None> {
        return yandexDiskRepository.getImageFilesById(imageSource, sourceId).fold(
            { Either.Left(it) },
            { files ->
                return if (files.isEmpty()) None.toRight()
                else loadAndSaveToLocal(imageSource, sourceId, files)
            }
        )
    }

    private fun loadAndSaveToLocal(
        imageSource: BookItem,
        sourceId: String,
        files: List<ExchangeItem.File>
    ): Either<Failure, None> {
        // Processing stops at the first failed file. With three files, a failure on the second
        // keeps the first and never fetches the third.
        for (file in files) {
            downloadFile(imageSource, sourceId, file).fold(
                { failure -> return failure.toLeft() },
                { }
            )
        }
        return None.toRight()
    }

    private fun downloadFile(
        imageSource: BookItem,
        sourceId: String,
        exchangeFile: ExchangeItem.File
    ): Either<Failure, Boolean> {
        return fileRepository.createImageFile(imageSource, sourceId, exchangeFile.name).fold(
            { Either.Left(it) },
            { localFile ->
                localFile.deleteIfExist()
                yandexDiskRepository.downloadFile(exchangeFile, localFile)
                // apply returns the saveFile result unchanged; the fold runs only for cleanup,
                // deleting the local file when saving fails.
                return fileRepository.saveFile(localFile).apply {
                    fold (
                        { localFile.delete() },
                        {}
                    )
                }
            }
        )
    }
}
