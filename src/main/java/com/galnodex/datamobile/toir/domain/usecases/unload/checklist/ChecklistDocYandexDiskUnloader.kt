/*
 * Uploads a checklist document's log to Yandex Disk and, after the upload, marks the document as
 * unloaded, reporting each stage through the shared progress flow. The CSV lines are written to an
 * outgoing file, which the Yandex Disk repository then uploads. A Left from either the upload or
 * the status update ends in UploadFailed. Otherwise UploadFinished is emitted and the upload's
 * Boolean is returned.
 */
package com.galnodex.datamobile.toir.domain.usecases.unload.checklist

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.ifEitherOrNone
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.YandexDiskRepository
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistDocStatus
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.ChecklistDocStatusByDocIdUpdater
import com.galnodex.datamobile.toir.extensions.timestampInSeconds

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * UseCase выгрузки лога чек листа.
 * Выгружает в яндекс диск.
 *
 * @param settingsManager - менеджер настроек
 * @param yandexDiskRepository - репозиторий для работы с яндекс диском
 * @param fileRepository - репозиторий для работы с файлами
 * @param checklistDocStatusByDocIdUpdater - обновление статуса документа чек листа
 */
class ChecklistDocYandexDiskUnloader(
        private val settingsManager: SettingsManager,
        private val yandexDiskRepository: YandexDiskRepository,
        private val fileRepository: FileRepository,
        private val checklistDocStatusByDocIdUpdater: ChecklistDocStatusByDocIdUpdater
) : SimpleUseCase {
    suspend fun run(
            progress: MutableSharedFlow<LoadingProgress>,
            doc: ChecklistDoc,
            csvStrings: List<String>
    ): Either<Failure, Boolean> {
        val fileTypeStr = ExchangeFileType.CHECKLIST_LOG.fileNamePart
        // UploadInProcess is emitted before any file work, so listeners see the stage start even
        // if file creation or the upload later fails.
        progress.emit(LoadingProgress.YandexDiskProgress.File.UploadInProcess(fileTypeStr))
        // The name follows the pattern seconds_fileNamePart_rowId.dmu. It uses the document's
        // rowId, while the status update below uses its id.
        val logFileName = "${timestampInSeconds()}_${fileTypeStr}_${doc.rowId}.dmu"
        // The lines are joined with CRLF and written in the encoding from the exchange settings.
        // Because isDeleteFile is false, the repository is asked to keep the local file after the
        // upload.
        val unloadResult = fileRepository.createOutgoingFileWithContent(
                fileName = logFileName,
                content = csvStrings.joinToString(separator = "\r\n"),
                encoding = settingsManager.exchange.unloadDataEncoding
        ).let { file ->
            yandexDiskRepository.unloadOperationLogFile(
                    operationSource = ExchangeItemSource.OperationItem.ToirChecklistLog,
                    file = file,
                    isDeleteFile = false
            )
        }
        // An upload Left is copied into a new Left, so the failure is passed on unchanged.
        val result: Either<Failure, Boolean> = when (unloadResult) {
            is Either.Left -> Either.Left(unloadResult.a)
            is Either.Right -> {
                val isUnloadSuccess = unloadResult.b
                // A failed status update is passed on as a Left, so UploadFinished is not emitted
                // for it.
                val statusResult = isUnloadSuccess.ifEitherOrNone {
                    updateDocStatus(doc.id)
                }
                if (statusResult is Either.Left) {
                    Either.Left(statusResult.a)
                } else {
                    progress.emit(LoadingProgress.YandexDiskProgress.File.UploadFinished(logFileName))
                    isUnloadSuccess.toRight()
                }
            }
        }
        // UploadFailed carries the file type string, not the file name that UploadFinished
        // carries.
        if (result is Either.Left) {
            progress.emit(LoadingProgress.YandexDiskProgress.File.UploadFailed(fileTypeStr))
        }
        return result
    }

    /**
     * Replaces the updater's success value with UseCase.None, so callers only see whether the
     * update succeeded or failed.
     */
    private fun updateDocStatus(docId: String) =
            checklistDocStatusByDocIdUpdater.run(
                    docId = docId,
                    status = ChecklistDocStatus.UNLOADED
            ).map { UseCase.None }
}
