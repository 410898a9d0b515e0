/*
 * Unloads a repair document's CSV rows to the FTP server as one .dmu file and reports progress
 * through a shared flow. run emits Connecting, then inside ftpRepository.whileConnected uploads
 * the joined rows and marks the document unloaded through RepairDocUnloadStatusSetter. It ends by
 * emitting a failed or finished event for the file and returns either a failure or the unload
 * flag.
 */
package com.galnodex.datamobile.toir.domain.usecases.unload.repair

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.ifEitherOrNone
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.repositories.FtpRepository
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import kotlinx.coroutines.flow.MutableSharedFlow

class RepairDocFtpUnloader (
    private val ftpRepository: FtpRepository,
    private val repairDocUnloadStatusSetter: RepairDocUnloadStatusSetter,
    private val settingsManager: SettingsManager
) : SimpleUseCase {

    /**
     * csvStrings become the file body, rowId is used only in the file name, and docId and
     * defectLogId go only to the status setter.
     */
    suspend fun run(
        progressListener: MutableSharedFlow<LoadingProgress>,
        csvStrings: List<String>,
        rowId: Long?,
        docId: String,
        defectLogId: String?
    ): Either<Failure, Boolean> {
        progressListener.emit(LoadingProgress.FtpProgress.Connecting)
        return ftpRepository.whileConnected { ftpClient ->
            val fileNamePart = ExchangeFileType.REPAIR_LOG.fileNamePart
            val timestamp = timestampInSeconds()

            progressListener.emit(LoadingProgress.FtpProgress.File.UploadInProcess(fileNamePart))

            // The name is the timestamp, the type part and rowId joined by underscores:
            // 1700000000, part P and rowId 42 give 1700000000_P_42.dmu, and a null rowId is
            // printed as null. The rows are joined with CRLF and written in the configured unload
            // encoding.
            val unloadRes: Either<Failure, Boolean> = when (val saveRes = ftpRepository.unloadOperationLogFile(
                ftpClient,
                ExchangeItemSource.OperationItem.ToirRepairLog,
                "${timestamp}_${fileNamePart}_${rowId}.dmu",
                csvStrings.joinToString("\r\n"),
                settingsManager.exchange.unloadDataEncoding
            )) {
                is Either.Left -> Either.Left(saveRes.a)
                is Either.Right -> {
                    // map replaces the Right value of the status step with exchangeCompleted, so
                    // the caller gets the upload flag, while a Left from the status update is
                    // returned.
                    val exchangeCompleted = saveRes.b
                    // The document status is updated only when the file was actually unloaded
                    exchangeCompleted.ifEitherOrNone { updateExchangeStatus(docId, defectLogId) }
                        .map { exchangeCompleted }
                }
            }

            // unloadRes is either Left or Right, so exactly one of these two events follows
            // UploadInProcess; a status-update failure also reports UploadFailed.
            if (unloadRes is Either.Left) progressListener.emit(LoadingProgress.FtpProgress.File.UploadFailed(fileNamePart))
            if (unloadRes is Either.Right) progressListener.emit(LoadingProgress.FtpProgress.File.UploadFinished(fileNamePart))

            unloadRes
        }
    }

    private fun updateExchangeStatus(docId: String, defectLogId: String?): Either<Failure, UseCase.None> =
        repairDocUnloadStatusSetter.run(docId, defectLogId)
}
