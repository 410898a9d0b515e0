/*
 * Writes a checklist document's CSV lines to an unload file and then marks the document UNLOADED.
 * The save runs before the status update, so a failed write never changes the status. A failure
 * from either step is returned as Left. Otherwise the Boolean from the save is returned.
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
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistDocStatus
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.ChecklistDocStatusByDocIdUpdater
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import kotlinx.coroutines.flow.MutableSharedFlow

class ChecklistDocLocalUnloader(
    private val settingsManager: SettingsManager,
    private val fileRepository: FileRepository,
    private val checklistDocStatusByDocIdUpdater: ChecklistDocStatusByDocIdUpdater,
) : SimpleUseCase {

    /**
     * Only a starting in-process event, with zero counts, is emitted here. Nothing here
     * emits a finished event.
     */
    suspend fun run(
        progress: MutableSharedFlow<LoadingProgress>,
        doc: ChecklistDoc,
        csvStrings: List<String>,
    ): Either<Failure, Boolean> {
        // Отправить прогресс
        progress.emit(
            LoadingProgress.FileProgress.InProcess(
                fileType = ExchangeFileType.CHECKLIST_LOG,
                loaded = 0,
                notLoaded = 0,
                isComplete = false
            )
        )

        // A Left from the save is returned unchanged, so no status update is attempted when
        // writing fails.
        return when (val saveOperation = saveToFile(csvStrings, doc.rowId)) {
            is Either.Left -> saveOperation
            is Either.Right -> {
                // This Boolean from the repository decides whether the status update runs, and it
                // is also the value returned on success.
                val isSaved = saveOperation.b

                // Если выгрузка успешна, то обновляем статус документа;
                // при ошибке обновления возвращаем ошибку, иначе результат выгрузки
                ifEitherOrNone(isSaved) { updateDocStatus(doc.id) }
                    .map { isSaved }
            }
        }
    }

    // Сохранить файл документа
    private fun saveToFile(
        csvStrings: List<String>,
        docRowId: Long?
    ): Either<Failure, Boolean> {
        val fileNamePart = ExchangeFileType.CHECKLIST_LOG.fileNamePart
        // For row id 42 the name is the current epoch seconds, then the file type's name part,
        // then 42, joined by underscores and ending in .dmu. A null row id is rendered as the text
        // null by the string template.
        val fileName = "${timestampInSeconds()}_${fileNamePart}_${docRowId}.dmu"

        // The encoding is read from the exchange settings on each call, so a settings change
        // affects the next unload.
        return fileRepository.unloadOperationLogFile(
            ExchangeItemSource.OperationItem.ToirChecklistLog,
            fileName,
            csvStrings,
            settingsManager.exchange.unloadDataEncoding
        )
    }

    // Обновить статус документа
    private fun updateDocStatus(docId: String): Either<Failure, UseCase.None> {
        // The updater's own result value is replaced with UseCase.None, so only its Left carries
        // information back to run.
        return checklistDocStatusByDocIdUpdater.run(
            docId = docId,
            status = ChecklistDocStatus.UNLOADED
        ).map { UseCase.None }
    }
}
