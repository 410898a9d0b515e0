/*
 * Uploads one defect log record, already rendered as CSV, to the exchange FTP server and then
 * flags that record as unloaded in the local database. The caller's shared flow receives progress
 * events: Connecting before the connection, UploadInProcess inside it, then UploadFailed or
 * UploadFinished depending on the outcome. The returned Either carries the upload's save flag or
 * the first failure.
 */
package com.galnodex.datamobile.toir.domain.usecases.unload.defect

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.flatMap
import com.galnodex.datamobile.toir.core.functional.ifEitherOrNone
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.repositories.FtpRepository
import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import kotlinx.coroutines.flow.MutableSharedFlow

class DefectLogFtpUnloader(
    private val ftpRepository: FtpRepository,
    private val defectLogDbRepository: DefectLogDbRepository,
    private val settingsManager: SettingsManager
) : SimpleUseCase {

    /**
     * Runs the upload inside ftpRepository.whileConnected with the client it supplies; rowId only
     * names the file, while id selects the database record whose status changes.
     */
    suspend fun run(
        progressListener: MutableSharedFlow<LoadingProgress>,
        csvString: String,
        rowId: Long?,
        id: String
    ): Either<Failure, Boolean> {
        progressListener.emit(LoadingProgress.FtpProgress.Connecting)

        return ftpRepository.whileConnected { ftpClient ->
            val fileType = ExchangeFileType.DEFECT.fileNamePart
            // Names follow prefix_fileType_rowId.dmu, so prefix T and rowId 42 give
            // T_<fileType>_42.dmu; a null rowId is written by the string template as the text
            // null.
            val fileNamePrefix = timestampInSeconds()
            progressListener.emit(LoadingProgress.FtpProgress.File.UploadInProcess(fileType))

            ftpRepository.unloadOperationLogFile(
                ftpClient,
                ExchangeItemSource.OperationItem.ToirDefectLog,
                "${fileNamePrefix}_${fileType}_$rowId.dmu",
                csvString,
                settingsManager.exchange.unloadDataEncoding,
            ).flatMap { isSaved ->
                // Mark the record as unloaded only when the file was actually saved
                isSaved.ifEitherOrNone { updateExchangeStatus(id) }
                    .map { isSaved }
            }.apply {
                // apply returns the Either unchanged, so these emits only report the outcome to
                // the listener and do not alter the result.
                if (this is Either.Left) progressListener.emit(LoadingProgress.FtpProgress.File.UploadFailed(fileType))
                if (this is Either.Right) progressListener.emit(LoadingProgress.FtpProgress.File.UploadFinished(fileType))
            }
        }
    }

    /**
     * Discards the repository's success value, keeping only whether the status update succeeded.
     */
    private fun updateExchangeStatus(id: String) =
        defectLogDbRepository.updateExchangeStatus(id, ExchangeStatus.UNLOADED)
            .map { UseCase.None }
}
