/*
 * Uploads a checklist document's CSV lines to FTP as one log file, then marks the document
 * UNLOADED through the status updater. run emits progress events on the shared flow, does the
 * upload inside ftpRepository.whileConnected and returns either a Failure or the upload's saved
 * flag; updateDocStatus wraps the updater so that only its success or failure reaches that result.
 */
package com.galnodex.datamobile.toir.domain.usecases.unload.checklist

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.ifEitherOrNone
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc
import com.galnodex.datamobile.toir.data.repositories.FtpRepository
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistDocStatus
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.ChecklistDocStatusByDocIdUpdater
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import kotlinx.coroutines.flow.MutableSharedFlow

class ChecklistDocFtpUnloader(
    private val settingsManager: SettingsManager,
    private val ftpRepository: FtpRepository,
    private val checklistDocStatusByDocIdUpdater: ChecklistDocStatusByDocIdUpdater,
) : SimpleUseCase {
    suspend fun run(
        progress: MutableSharedFlow<LoadingProgress>,
        doc: ChecklistDoc,
        csvStrings: List<String>
    ): Either<Failure, Boolean> {
        // Emitted before connecting, so observers see it even if the connection itself fails.
        progress.emit(LoadingProgress.FtpProgress.Connecting)
        return ftpRepository.whileConnected { ftp ->
            val fileType = ExchangeFileType.CHECKLIST_LOG
            val timestamp = timestampInSeconds()
            // Seconds timestamp first, then type part, then row id: timestamp 1000 and rowId 7
            // give "1000_<fileNamePart>_7.dmu".
            val fileName = "${timestamp}_${fileType.fileNamePart}_${doc.rowId}.dmu"

            progress.emit(LoadingProgress.FtpProgress.File.UploadInProcess(fileType.fileNamePart))

            // The lines become one body joined by CRLF and are written in the encoding configured
            // for unloading.
            val uploadResult = ftpRepository.unloadOperationLogFile(
                ftp,
                ExchangeItemSource.OperationItem.ToirChecklistLog,
                fileName,
                csvStrings.joinToString("\r\n"),
                settingsManager.exchange.unloadDataEncoding
            )

            // The document status is updated only when the file was saved
            val result: Either<Failure, Boolean> = when (uploadResult) {
                is Either.Left -> Either.Left(uploadResult.a)
                is Either.Right -> {
                    // A status-update failure becomes the result; otherwise map puts the saved
                    // flag back as the value.
                    val isSaved = uploadResult.b
                    isSaved.ifEitherOrNone { updateDocStatus(doc.id) }
                        .map { isSaved }
                }
            }

            // The result is either Left or Right, so exactly one of the failed or finished events
            // is emitted.
            if (result is Either.Left) {
                progress.emit(LoadingProgress.FtpProgress.File.UploadFailed(fileType.fileNamePart))
            }
            if (result is Either.Right) {
                progress.emit(LoadingProgress.FtpProgress.File.UploadFinished(fileType.fileNamePart))
            }
            result
        }
    }

    /**
     * The updater's value is replaced by UseCase.None, so callers see only success or failure.
     */
    private fun updateDocStatus(docId: String): Either<Failure, UseCase.None> {
        return checklistDocStatusByDocIdUpdater
            .run(docId, ChecklistDocStatus.UNLOADED)
            .map { UseCase.None }
    }
}
