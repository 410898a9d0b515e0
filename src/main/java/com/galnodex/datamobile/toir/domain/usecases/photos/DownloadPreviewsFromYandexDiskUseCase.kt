/*
 * Downloads every preview image of a book item from Yandex Disk into local preview files. run
 * lists the remote preview folders, loadPreviewsById lists each folder's files, loadAndSaveToLocal
 * walks them, and downloadFile creates a local file, downloads into it and saves it through
 * FileRepository. Every loop is sequential and stops at the first Left, which is returned
 * unchanged. Files saved before that point are left on disk.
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

class DownloadPreviewsFromYandexDiskUseCase(
    private val yandexDiskRepository: YandexDiskRepository,
    private val fileRepository: FileRepository
) : UseCase<UseCase.None, DownloadPreviewsFromYandexDiskUseCase.Params>() {

    data class Params(val imageSource: ExchangeItemSource.BookItem)

    override suspend fun run(params: Params): Either<Failure, None> {
        return when (val previewDirs = yandexDiskRepository.getPreviewDirs(params.imageSource)) {
            is Either.Left -> Either.Left(previewDirs.a)
            is Either.Right -> {
                for (folder in previewDirs.b) {
                    // Each folder's name serves as the sourceId for listing and storing its files.
                    // With folders A and B, a failure on B's second file returns that failure
                    // after A's files and B's first file are already saved.
                    val result = loadPreviewsById(params.imageSource, folder.name)
                    if (result is Either.Left) {
                        return result.a.toLeft()
                    }
                }
                None.toRight()
            }
        }
    }

    private fun loadPreviewsById(
        imageSource: ExchangeItemSource.BookItem,
        sourceId: String
    ): Either<Failure, None> {
        return when (val previewFiles = yandexDiskRepository.getPreviewFilesById(imageSource, sourceId)) {
            is Either.Left -> Either.Left(previewFiles.a)
            is Either.Right -> {
                // An empty folder counts as success, and no local file is created for it.
                if (previewFiles.b.isEmpty()) {
                    None.toRight()
                } else {
                    loadAndSaveToLocal(imageSource, sourceId, previewFiles.b)
                }
            }
        }
    }

    private fun loadAndSaveToLocal(
        imageSource: ExchangeItemSource.BookItem,
        sourceId: String,
        files: List<ExchangeItem.File>
    ): Either<Failure, None> {
        for (file in files) {
            val result = downloadFile(imageSource, sourceId, file)
            if (result is Either.Left) {
                return result.a.toLeft()
            }
        }
        return None.toRight()
    }

    private fun downloadFile(
        imageSource: ExchangeItemSource.BookItem,
        sourceId: String,
        exchangeFile: ExchangeItem.File
    ): Either<Failure, Boolean> {
        // The local target is built from source, sourceId and the remote file name. A failure here
        // returns before any download starts.
        return when (val previewFile = fileRepository.createPreviewFile(
            imageSource,
            sourceId,
            exchangeFile.name
        )) {
            is Either.Left -> Either.Left(previewFile.a)
            is Either.Right -> {
                val file = previewFile.b
                // Clears any leftover file at the target before downloading into it.
                file.deleteIfExist()
                yandexDiskRepository.downloadFile(exchangeFile, file)
                val saveResult = fileRepository.saveFile(file)
                if (saveResult is Either.Left) {
                    // Drop the downloaded file when it could not be saved
                    val failure = saveResult.a
                    file.delete()
                    return failure.toLeft()
                }
                // The Boolean from saveFile is passed on, but callers only check for Left.
                saveResult
            }
        }
    }
}
