/*
 * Uploads the photo directory of one book-item image source to FTP. It asks the file repository
 * for that source's local directory, then, inside ftpRepository.whileConnected, passes the client
 * it supplies, the directory and the same source to the FTP upload, and reduces a successful
 * result to None.
 */
package com.galnodex.datamobile.toir.domain.usecases.unload

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase.None
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.FtpRepository
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource

class UnloadBookItemPhotosToFtpUseCase(
    private val fileRepository: FileRepository,
    private val ftpRepository: FtpRepository,
) : UseCase<None, UnloadBookItemPhotosToFtpUseCase.Params>() {

    override suspend fun run(params: UnloadBookItemPhotosToFtpUseCase.Params): Either<Failure, None> {
        // If the directory cannot be resolved, its failure is returned as is and no FTP work is
        // started.
        return when (val directoryResult = fileRepository.getBookImagesDirectoryByImageSource(params.imageSource)) {
            is Either.Left -> Either.Left(directoryResult.a)
            is Either.Right -> {
                val directory = directoryResult.b
                ftpRepository.whileConnected { ftpClient ->
                    ftpRepository.uploadBookImagesDirectoryByImageSource(
                        ftpClient,
                        directory,
                        params.imageSource
                    )
                }
            }
        }
            .map { None }
    }

    data class Params(val imageSource: ExchangeItemSource.BookItem)
}
