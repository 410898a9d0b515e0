/*
 * Uploads the photos of one book-item image source to Yandex Disk, one file at a time. The
 * source's directory comes from the file repository. Each subdirectory in it is treated as one
 * book, and every entry inside is sent together with that subdirectory's name. A failed directory
 * lookup, or the first failed upload, becomes the result.
 */
package com.galnodex.datamobile.toir.domain.usecases.unload

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase.None
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.YandexDiskRepository
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource

class UnloadBookItemPhotosToYandexDiskUseCase(
    private val fileRepository: FileRepository,
    private val yandexDiskRepository: YandexDiskRepository,
) : UseCase<None, UnloadBookItemPhotosToYandexDiskUseCase.Params>() {

    override suspend fun run(params: UnloadBookItemPhotosToYandexDiskUseCase.Params): Either<Failure, None> {
        return when (val directoryResult = fileRepository.getBookImagesDirectoryByImageSource(params.imageSource)) {
            is Either.Left -> Either.Left(directoryResult.a)
            is Either.Right -> {
                val directory = directoryResult.b
                // listFiles() gives null when the path cannot be listed, and then nothing is
                // uploaded but the run still reports success. Plain files lying directly in the
                // top directory are skipped.
                directory.listFiles()?.forEach { bookDirectory ->
                    if (bookDirectory.isDirectory) {
                        // Every entry of a book directory is passed on, nested directories
                        // included, and the first failed upload is returned.
                        bookDirectory.listFiles()?.forEach { imageFile ->
                            val uploadResult = yandexDiskRepository.unloadBookImageFile(
                                params.imageSource,
                                bookDirectory.name,
                                imageFile
                            )
                            // forEach is inline, so this return leaves run itself from inside both
                            // lambdas. Later files are not attempted, and uploads already made are
                            // left in place.
                            if (uploadResult is Either.Left) return Either.Left(uploadResult.a)
                        }
                    }
                }
                // Reports success once every upload has succeeded.
                None.toRight()
            }
        }
    }

    data class Params(
        val imageSource: ExchangeItemSource.BookItem,
    )
}
