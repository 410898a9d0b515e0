/*
 * Mirrors the FTP image download but lists and fetches through YandexDiskRepository, with no
 * connection to open and no client to pass. run asks the repository for the files of one source
 * item and id, returns a listing Failure as it is, and succeeds at once on an empty list.
 * Otherwise each file is handled in list order: FileRepository creates a local target, any
 * existing file there is deleted, and the file is downloaded and then saved. The first Failure
 * ends the loop.
 */
package com.galnodex.datamobile.toir.domain.usecases.photos

import com.galnodex.component.exchange.ExchangeItem
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.YandexDiskRepository
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.extensions.deleteIfExist

class DownloadImagesByIdFromYandexDiskUseCase(
    private val yandexDiskRepository: YandexDiskRepository,
    private val fileRepository: FileRepository
) : UseCase<UseCase.None, DownloadImagesByIdFromYandexDiskUseCase.Params>() {

    override suspend fun run(params: Params): Either<Failure, UseCase.None> {
        when (val result = yandexDiskRepository.getImageFilesById(
            params.imageSource,
            params.sourceId
        )) {
            is Either.Left -> return Either.Left(result.a)
            is Either.Right -> return if (result.b.isEmpty()) UseCase.None.toRight() else
                loadAndSaveToLocal(params.imageSource, params.sourceId, result.b)
        }
    }

    // Stops at the first file that fails to download or save
    private fun loadAndSaveToLocal(
        imageSource: ExchangeItemSource.BookItem,
        sourceId: String,
        files: List<ExchangeItem.File>
    ): Either<Failure, UseCase.None> {
        // Earlier files keep their saved copies when a later one fails, and nothing is rolled
        // back.
        files.forEach {
            when (val result = downloadFile(imageSource, sourceId, it)) {
                is Either.Left -> return result.a.toLeft()
                is Either.Right -> Unit
            }
        }
        return UseCase.None.toRight()
    }

    private fun downloadFile(
        imageSource: ExchangeItemSource.BookItem,
        sourceId: String,
        exchangeFile: ExchangeItem.File
    ): Either<Failure, Boolean> {
        return when (val result = fileRepository.createImageFile(
            imageSource,
            sourceId,
            exchangeFile.name
        )) {
            is Either.Left -> Either.Left(result.a)
            is Either.Right -> {
                val file = result.b
                // This removes any file already at that path, so the download lands in a fresh
                // file.
                file.deleteIfExist()
                yandexDiskRepository.downloadFile(exchangeFile, file)
                return when (val save = fileRepository.saveFile(file)) {
                    is Either.Left -> {
                        // On a save failure only the current file is removed, and the Failure is
                        // then returned.
                        file.delete()
                        save.a.toLeft()
                    }
                    is Either.Right -> save
                }
            }
        }
    }

    /**
     * Params are read only, and the same pair is passed to every createImageFile call in the
     * batch.
     */
    class Params(
        val imageSource: ExchangeItemSource.BookItem,
        val sourceId: String
    )
}
