/*
 * Copies the preview images that the FTP server holds for one book item into local storage, one
 * directory per source id. run opens a scope with ftpRepository.whileConnected, lists the preview
 * directories, and passes the same ftpClient through loadPreviewsById, loadAndSaveToLocal and
 * downloadFile. Local paths come from fileRepository.createPreviewFile rather than the image-file
 * location. Any Left stops the whole run at once, and previews saved before it stay on disk.
 */
package com.galnodex.datamobile.toir.domain.usecases.photos

import com.galnodex.component.exchange.ExchangeItem
import com.galnodex.component.exchange.ftp.ExchangeFtpClient
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase.None
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.FtpRepository
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource.BookItem
import com.galnodex.datamobile.toir.extensions.deleteIfExist

class DownloadPreviewsFromFtpUseCase(
    private val ftpRepository: FtpRepository,
    private val fileRepository: FileRepository
) : UseCase<None, DownloadPreviewsFromFtpUseCase.Params>() {
    data class Params(
        val imageSource: BookItem,
    )

    override suspend fun run(params: Params): Either<Failure, None> {
        return ftpRepository.whileConnected { ftpClient ->
            ftpRepository.getPreviewDirs(ftpClient, params.imageSource).fold(
                {Either.Left(it)},
                { dirs ->
                    for (sourceDir in dirs) {
                        // A failure returns from the whileConnected lambda, so the remaining
                        // directories are not visited. With dirs A, B and C, a failure in B leaves
                        // C untouched.
                        loadPreviewsById(ftpClient, params.imageSource, sourceDir.name).fold(
                            { failure -> return@whileConnected failure.toLeft() },
                            {  }
                        )
                    }
                    None.toRight()
                }
            )
        }
    }

    private fun loadPreviewsById(
        ftpClient: ExchangeFtpClient,
        imageSource: BookItem,
        sourceId: String
    ): Either<Failure, None> {
        // The directory name serves as the source id both for the server listing and for the local
        // file path.
        return ftpRepository.getPreviewFilesById(ftpClient, imageSource, sourceId).fold(
            { Either.Left(it) },
            { files ->
                return if (files.isEmpty()) None.toRight()
                else loadAndSaveToLocal(ftpClient, imageSource, sourceId, files)
            }
        )
    }

    private fun loadAndSaveToLocal(
        ftpClient: ExchangeFtpClient,
        imageSource: BookItem,
        sourceId: String,
        files: List<ExchangeItem.File>
    ): Either<Failure, None> {
        // Files are fetched in list order, and the first failing download ends this directory and,
        // through the caller, the run.
        for (file in files) {
            downloadFile(ftpClient, imageSource, sourceId, file).fold(
                { failure -> return failure.toLeft() },
                { }
            )
        }
        return None.toRight()
    }

    private fun downloadFile(
        ftpClient: ExchangeFtpClient,
        imageSource: BookItem,
        sourceId: String,
        exchangeFile: ExchangeItem.File
    ): Either<Failure, Boolean> {
        return fileRepository.createPreviewFile(imageSource, sourceId, exchangeFile.name).fold(
            { Either.Left(it) },
            { localFile ->
                localFile.deleteIfExist()
                ftpClient.downloadFile(exchangeFile, localFile)
                // apply passes saveFile's Either through untouched. The fold inside only deletes
                // the local file when saving returns a Left.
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
