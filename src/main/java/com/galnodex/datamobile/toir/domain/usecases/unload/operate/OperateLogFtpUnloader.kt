/*
 * Uploads one operation log, already rendered as CSV text, to the FTP server and marks its
 * database record as unloaded once the file is saved. Progress goes out through the shared flow in
 * order: Connecting before connecting, UploadInProcess before the transfer, then UploadFailed or
 * UploadFinished. The connected client from whileConnected is handed to the repository's upload
 * call. The Either built inside the lambda is what run returns.
 */
package com.galnodex.datamobile.toir.domain.usecases.unload.operate

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.ifEitherOrNone
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.repositories.FtpRepository
import com.galnodex.datamobile.toir.data.repositories.toir.OperateLogDbRepository
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import com.galnodex.datamobile.toir.extensions.timestampInSeconds

import kotlinx.coroutines.flow.MutableSharedFlow

class OperateLogFtpUnloader(
    private val ftpRepository: FtpRepository,
    private val operateLogDbRepository: OperateLogDbRepository,
    private val settingsManager: SettingsManager
) : SimpleUseCase {

    suspend fun run(
        progressListener: MutableSharedFlow<LoadingProgress>,
        csvString: String,
        rowId: Long?,
        id: String
    ): Either<Failure, Boolean> {
        progressListener.emit(LoadingProgress.FtpProgress.Connecting)

        return ftpRepository.whileConnected { client ->

            val fileNamePart = ExchangeFileType.OPERATE_LOG.fileNamePart
            // The name takes the form timestamp_part_rowId.dmu, and a null rowId is written into
            // it as the text null.
            val timestamp = timestampInSeconds()

            // Emit that the upload has started
            progressListener.emit(
                LoadingProgress.FtpProgress.File.UploadInProcess(
                    fileNamePart
                )
            )

            // Upload the operation log file
            val unloadResult = ftpRepository
                .unloadOperationLogFile(
                    client = client,
                    operationSource = ExchangeItemSource.OperationItem.ToirOperateLog,
                    fileName = "${timestamp}_${fileNamePart}_$rowId.dmu",
                    text = csvString,
                    encoding = settingsManager.exchange.unloadDataEncoding
                )

            // Mark the log as unloaded only when the file was saved
            val uploadResult = when (unloadResult) {
                is Either.Left -> Either.Left(unloadResult.a)
                is Either.Right -> {
                    // This Boolean, not the status update's None, becomes the success value, so
                    // callers learn whether the file was actually saved.
                    val isSaved = unloadResult.b
                    ifEitherOrNone(isSaved) {
                        updateExchangeStatus(id)
                    }.map { isSaved }
                }
            }

            // Emit result of the upload operation
            if (uploadResult is Either.Left) {
                progressListener.emit(LoadingProgress.FtpProgress.File.UploadFailed(fileNamePart))
            }

            if (uploadResult is Either.Right) {
                progressListener.emit(LoadingProgress.FtpProgress.File.UploadFinished(fileNamePart))
            }

            // As the lambda's last expression, this Either is handed back through whileConnected
            // as the result of run.
            uploadResult
        }
    }

    /**
     * The id is the record key passed to run, separate from the rowId used only in the file name,
     * and the repository's success is reduced to UseCase.None so only success or failure matters.
     */
    private fun updateExchangeStatus(id: String): Either<Failure, UseCase.None> {
        return operateLogDbRepository.updateExchangeStatus(id, ExchangeStatus.UNLOADED)
            .map { UseCase.None }
    }
}
