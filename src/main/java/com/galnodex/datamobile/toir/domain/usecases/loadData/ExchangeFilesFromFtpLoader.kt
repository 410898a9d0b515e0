/*
 * Runs a staged data load: it checks the network, downloads the exchange files from FTP into local
 * incoming files, fetches unit and node images when matching incoming files exist, and then hands
 * off to LocalDataLoader. Each stage returns an Either, and the first Left is passed straight
 * through, skipping every later stage. Progress for connecting, each file and missing files is
 * pushed into the caller's MutableSharedFlow, and the same flow is also passed on to
 * LocalDataLoader.
 */
package com.galnodex.datamobile.toir.domain.usecases.loadData

import com.galnodex.component.exchange.ExchangeItem
import com.galnodex.component.exchange.ftp.ExchangeFtpClient
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.getOrElse
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.NetworkManager
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.FtpRepository
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.domain.enums.toir.ToirImagesLoadMode
import com.galnodex.datamobile.toir.domain.usecases.photos.DownloadImagesFromFtpUseCase
import com.galnodex.datamobile.toir.domain.usecases.photos.DownloadPreviewsFromFtpUseCase
import com.galnodex.datamobile.toir.extensions.deleteIfExist

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow

class ExchangeFilesFromFtpLoader(
    private val networkManager: NetworkManager,
    private val ftpRepository: FtpRepository,
    private val fileRepository: FileRepository,
    private val downloadImagesFromFtpUseCase: DownloadImagesFromFtpUseCase,
    private val downloadPreviewsFromFtpUseCase: DownloadPreviewsFromFtpUseCase,
    private val localDataLoader: LocalDataLoader
) : SimpleUseCase {
    /**
     * These bound tryDownloadFile's loop, which runs while the count is below MAX_ATTEMPT, so
     * starting from START_ATTEMPT a file gets at most two attempts.
     */
    companion object {
        const val START_ATTEMPT = 1
        const val MAX_ATTEMPT = 3
    }

    suspend fun run(
        progressListenerFlow: MutableSharedFlow<LoadingProgress>,
        toirImagesLoadMode: ToirImagesLoadMode
    ): Either<Failure, LoadDataResult> {
        val connectionResult: Either<Failure, UseCase.None> = checkInternetConnection()
        val filesResult: Either<Failure, UseCase.None> = when (connectionResult) {
            is Either.Left -> Either.Left(connectionResult.a)
            is Either.Right -> loadFiles(progressListenerFlow)
        }
        val unitImagesResult: Either<Failure, UseCase.None> = when (filesResult) {
            is Either.Left -> Either.Left(filesResult.a)
            is Either.Right -> {
                // A failure to list incoming unit files is treated as an empty list, so unit
                // images are skipped rather than failing the whole load.
                val incomingFiles = fileRepository.getIncomingFilesByType(ExchangeFileType.UNIT)
                    .getOrElse(listOf())
                if (incomingFiles.isEmpty()) UseCase.None.toRight()
                else loadImages(toirImagesLoadMode, ExchangeItemSource.BookItem.UnitBook)
            }
        }
        val nodeImagesResult: Either<Failure, UseCase.None> = when (unitImagesResult) {
            is Either.Left -> Either.Left(unitImagesResult.a)
            is Either.Right -> {
                // Same rule for node files; this stage runs only when the unit image stage
                // returned Right.
                val incomingFiles = fileRepository.getIncomingFilesByType(ExchangeFileType.NODE)
                    .getOrElse(listOf())
                if (incomingFiles.isEmpty()) UseCase.None.toRight()
                else loadImages(toirImagesLoadMode, ExchangeItemSource.BookItem.NodeBook)
            }
        }
        // LocalDataLoader's result becomes the result of the whole run, so its Right is what
        // carries the LoadDataResult.
        return when (nodeImagesResult) {
            is Either.Left -> Either.Left(nodeImagesResult.a)
            is Either.Right -> localDataLoader.run(progressListenerFlow)
        }
    }

    private fun checkInternetConnection(): Either<Failure, UseCase.None> {
        return if (networkManager.isNetworkConnected()) UseCase.None.toRight()
        else Failure.Exchange.Ftp.NoInternet.toLeft()
    }

    private suspend fun loadFiles(
        progressListenerFlow: MutableSharedFlow<LoadingProgress>
    ): Either<Failure, UseCase.None> {
        // Connecting is emitted before the connection attempt and Connected only once
        // whileConnected hands a client to the block, so a listener that never sees Connected
        // knows the block never ran.
        progressListenerFlow.emit(LoadingProgress.FtpProgress.Connecting)
        return ftpRepository.whileConnected { client ->
            progressListenerFlow.emit(LoadingProgress.FtpProgress.Connected)
            val exchangeFiles = ftpRepository.getExchangeFiles(client, null)
            val result: Either<Failure, UseCase.None> = when (exchangeFiles) {
                is Either.Left -> Either.Left(exchangeFiles.a)
                is Either.Right -> {
                    // An empty listing is not an error: it emits FilesNotFound and returns Right,
                    // so run still goes on to the image and local stages.
                    if (exchangeFiles.b.isNotEmpty()) loadAndSaveToLocal(client, exchangeFiles.b, progressListenerFlow)
                    else {
                        progressListenerFlow.emit(LoadingProgress.FtpProgress.FilesNotFound)
                        UseCase.None.toRight()
                    }
                }
            }
            result
        }
    }

    private suspend fun loadAndSaveToLocal(
        client: ExchangeFtpClient,
        files: List<ExchangeItem.File>,
        progressListenerFlow: MutableSharedFlow<LoadingProgress>
    ): Either<Failure, UseCase.None> {
        // Files are handled one by one in listing order; a file that fails both attempts is
        // reported only through DownloadFailed, and this method returns Right regardless.
        files.forEach { file ->
            tryDownloadFile(client, file, progressListenerFlow)
        }

        return UseCase.None.toRight()
    }

    // Retries until the file is saved and moved to the old dir, or the attempts run out
    private suspend fun tryDownloadFile(
        client: ExchangeFtpClient,
        ftpFile: ExchangeItem.File,
        progressListenerFlow: MutableSharedFlow<LoadingProgress>
    ) {
        // Worked count: it starts at 1; a first failed save or move makes it 2, which is below 3,
        // so the loop waits one second and retries; a second failure makes it 3, emits
        // DownloadFailed, and the while condition ends the loop.
        var tryCount = START_ATTEMPT
        while (tryCount < MAX_ATTEMPT) {
            progressListenerFlow.emit(LoadingProgress.FtpProgress.File.DownloadInProcess(ftpFile.name))
            val incomingFile = fileRepository.createIncomingFile(ftpFile.name)
            // Any file left at this path by an earlier run or attempt is removed before
            // downloading into it.
            incomingFile.deleteIfExist()
            client.downloadFile(ftpFile, incomingFile)
            val saveResult = fileRepository.saveFile(incomingFile)
            // The FTP file is moved to the old directory only after a successful save, so a failed
            // save leaves it on the server for the next attempt.
            val moveResult = when (saveResult) {
                is Either.Left -> Either.Left(saveResult.a)
                is Either.Right -> ftpRepository.moveFileToOldDir(client, ftpFile)
            }
            // On failure the local copy is deleted, so the next attempt or a later run starts
            // without it.
            if (moveResult is Either.Left) {
                tryCount++
                incomingFile.delete()
                if (tryCount == MAX_ATTEMPT) {
                    progressListenerFlow.emit(LoadingProgress.FtpProgress.File.DownloadFailed(ftpFile.name))
                } else {
                    delay(1000)
                }
            }
            if (moveResult is Either.Right) {
                // Setting the count to MAX_ATTEMPT is what ends the loop after a success.
                tryCount = MAX_ATTEMPT
                progressListenerFlow.emit(LoadingProgress.FtpProgress.File.DownloadFinished(ftpFile.name))
            }
        }
    }

    /**
     * DISABLED and LOCAL fetch nothing, PRELOAD fetches previews only, and FULL_LOAD fetches
     * previews and then full images, skipping the images if the previews fail.
     */
    private suspend fun loadImages(
        toirImagesLoadMode: ToirImagesLoadMode,
        imageSource: ExchangeItemSource.BookItem
    ): Either<Failure, UseCase.None> = when (toirImagesLoadMode) {
        ToirImagesLoadMode.DISABLED,
        ToirImagesLoadMode.LOCAL -> UseCase.None.toRight()
        ToirImagesLoadMode.PRELOAD -> downloadPreviewsFromFtpUseCase.run(
            DownloadPreviewsFromFtpUseCase.Params(imageSource)
        )
        ToirImagesLoadMode.FULL_LOAD -> {
            val previewsResult = downloadPreviewsFromFtpUseCase.run(DownloadPreviewsFromFtpUseCase.Params(imageSource))
            when (previewsResult) {
                is Either.Left -> Either.Left(previewsResult.a)
                is Either.Right -> downloadImagesFromFtpUseCase.run(DownloadImagesFromFtpUseCase.Params(imageSource))
            }
        }
    }
}
