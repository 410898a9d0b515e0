/*
 * Loads checklist records from a CSV exchange file into the database and reports progress through
 * a shared flow. The repository turns the file into a flow of parsed lines, and processLines walks
 * it in order, running clear operations and per-item save or delete calls against the checklist
 * repository. A flag set by a clear operation decides how later save lines are written. Counts of
 * loaded and failed lines feed progress events. Processing halts at the first failure.
 */
package com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.files.mappers.toir.checklist.CsvToChecklistEntityMapper
import com.galnodex.datamobile.toir.data.models.toir.checklist.Checklist
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistDbRepository
import com.galnodex.datamobile.toir.domain.entities.CsvLine
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileOperationType
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity

import java.io.File

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.takeWhile

/**
 * Класс реализует сценарий загрузки данных контрольных листов в бд из файла.
 * */
class LoadChecklistsFromFileUseCase(
        private val fileRepository: FileRepository,
        private val checklistDbRepository: ChecklistDbRepository
) : UseCase<UseCase.None, LoadChecklistsFromFileUseCase.Params>() {

    /**
     * Returns the repository's failure unchanged if the file cannot be opened as a line flow;
     * otherwise delegates to processLines.
     */
    override suspend fun run(params: Params): Either<Failure, UseCase.None> {
        val mapper = CsvToChecklistEntityMapper()
        return when (val result = fileRepository.getCsvLineFlow(params.file, mapper)) {
            is Either.Left -> Either.Left(result.a)
            is Either.Right -> processLines(result.b, params.progressListener)
        }
    }

    /**
     * Returns success, or the first failure met, after emitting a final completed progress event
     * in both cases.
     */
    private suspend fun processLines(csvLines: Flow<CsvLine<Checklist>>,
                                     progressListener: MutableSharedFlow<LoadingProgress>
    ): Either<Failure, UseCase.None> {
        var result: Either<Failure, UseCase.None> = UseCase.None.toRight()
        var countOfLoaded = 0
        var countOfNotLoaded = 0
        var isTableClear = false

        val initialProgress = LoadingProgress.FileProgress.InProcess(
                ExchangeFileType.CHECKLIST,
                countOfLoaded,
                countOfNotLoaded,
                false
        )
        // Listeners get a zero-count event before any line is read, so they see the load start
        // even for an empty file.
        progressListener.emit(initialProgress)

        csvLines
                .map { csvLine ->
                    when (csvLine) {
                        is CsvLine.WrongFileOperation -> Failure.Exchange.Local.WrongFileOperation.toLeft()
                        is CsvLine.FileOperation -> executeFileOperation(csvLine)
                                .apply {
                                    // Only a successful file operation changes the flag, and a
                                    // non-clearing operation resets it to false.
                                    if (this is Either.Right) isTableClear = this.b
                                }
                                .map { UseCase.None }
                        is CsvLine.WrongItem -> Failure.Exchange.Local.WrongItemFormat(csvLine.line).toLeft()
                        is CsvLine.ItemOperation -> {
                            (
                                    if (isTableClear && csvLine is CsvLine.ItemOperation.SaveItem) {
                                        // After a clear, save lines use a plain insert rather than
                                        // an update-or-insert.
                                        insertOnly(csvLine)
                                    } else {
                                        insertOrDelete(csvLine)
                                    }
                                )
                                .apply {
                                    // Only item lines touch the counters; file operation and
                                    // malformed lines count as neither loaded nor not loaded.
                                    if (this is Either.Left) countOfNotLoaded++
                                    if (this is Either.Right) countOfLoaded++
                                }
                        }
                    }
                }
                .map { either ->
                    if (countOfLoaded % 10 == 0) {
                        // Fires whenever the loaded count is a multiple of ten after a line, so 0,
                        // 10, 20 and so on. The same count can be reported again for a following
                        // line that does not raise it.
                        progressListener.emit(
                                initialProgress.copy(
                                        loaded = countOfLoaded,
                                        notLoaded = countOfNotLoaded
                                )
                        )
                    }
                    // The failing element is recorded here because takeWhile below drops it and
                    // ends collection at that point. The counters have already included the
                    // failing line.
                    if (either is Either.Left) result = either
                    either
                }
                .takeWhile { it.isRight }
                .collect()

        // Sent even after a failure, carrying the counts reached up to the stopping line.
        progressListener.emit(
                initialProgress.copy(
                        loaded = countOfLoaded,
                        notLoaded = countOfNotLoaded,
                        isComplete = true
                )
        )
        return result
    }

    /**
     * Выполняет [CsvLine] в виде [CsvLine.FileOperation].
     * @return [Boolean] true, если таблица была очищена
     * */
    private fun executeFileOperation(fileOperation: CsvLine.FileOperation<Checklist>): Either<Failure, Boolean> {
        // For example, a CLEAR_AND_LOAD line deletes every checklist row and yields true if the
        // deletion succeeds, or the deletion's failure otherwise.
        return if (fileOperation.type == ExchangeFileOperationType.CLEAR_AND_LOAD) {
            checklistDbRepository.deleteAll().map { true }
        } else {
            // Any other operation type leaves the table as is.
            false.toRight()
        }
    }

    /**
     * Вставляет данные в таблицу бд
     * */
    private fun insertOnly(csvLine: CsvLine.ItemOperation.SaveItem<Checklist>): Either<Failure, UseCase.None> {
        return checklistDbRepository.insert(csvLine.item.toDbEntity())
                .map { UseCase.None }
    }

    /**
     * Обновляет или вставляет запись в таблицу бд, либо удаляет её
     * */
    private fun insertOrDelete(csvLine: CsvLine.ItemOperation<Checklist>): Either<Failure, UseCase.None> {
        // Save lines update an existing row or add a new one, and delete lines remove the matching
        // row; either result is passed back unchanged.
        return when (csvLine) {
            is CsvLine.ItemOperation.SaveItem -> checklistDbRepository.updateOrInsert(csvLine.item.toDbEntity())
            is CsvLine.ItemOperation.DeleteItem -> checklistDbRepository.delete(csvLine.item.toDbEntity())
        }
    }

    /**
     * The listener receives every progress event from processLines, and the file is read through
     * the repository.
     */
    class Params(val progressListener: MutableSharedFlow<LoadingProgress>, val file: File)
}
