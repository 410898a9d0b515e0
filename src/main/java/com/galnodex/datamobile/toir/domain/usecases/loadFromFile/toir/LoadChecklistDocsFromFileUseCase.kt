/*
 * Loads checklist documents from an exchange CSV file into the database and reports progress
 * through a shared flow. run asks the file repository for a flow of parsed lines and, if that
 * succeeds, hands it to processLines, which handles the lines in order. A clear-and-load file
 * operation empties the table and sets a flag, so later save lines use a plain insert instead of
 * update-or-insert. Processing stops at the first failure, which becomes the result, and a
 * completed progress event is emitted once the lines end or stop.
 */
package com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase.None
import com.galnodex.datamobile.toir.data.files.mappers.toir.checklist.CsvToChecklistDocEntityMapper
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistDocDbRepository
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
 * Use case for loading documents from file line by line and notifying about progress.
 *
 * @property fileRepository A repository for loading docs.
 * @see FileRepository
 */
class LoadChecklistDocsFromFileUseCase(
    private val fileRepository: FileRepository,
    private val checklistDocDbRepository: ChecklistDocDbRepository
) :
    UseCase<None, LoadChecklistDocsFromFileUseCase.Params>() {

    override suspend fun run(params: Params): Either<Failure, None> {
        val csvLineFlow = fileRepository.getCsvLineFlow(
            exchangeFile = params.file,
            mapper = CsvToChecklistDocEntityMapper()
        )
        // If the flow cannot be opened, its failure is returned as is and no progress is emitted.
        return when (csvLineFlow) {
            is Either.Left -> Either.Left(csvLineFlow.a)
            is Either.Right -> processLines(
                csvLineFlow.b,
                params.progressListener
            )
        }
    }

    private suspend fun processLines(
        csvLines: Flow<CsvLine<ChecklistDoc>>,
        progressListener: MutableSharedFlow<LoadingProgress>
    ): Either<Failure, None> {
        var result: Either<Failure, None> = None.toRight()
        var countOfNotLoaded = 0
        var countOfLoaded = 0
        // Only file-operation lines change this flag, and it keeps its value for all following
        // lines until another file operation arrives.
        var isTableClear = false
        val initialProgress = LoadingProgress.FileProgress.InProcess(
            fileType = ExchangeFileType.CHECKLIST_DOC,
            loaded = countOfLoaded,
            notLoaded = countOfNotLoaded,
            isComplete = false
        )
        progressListener.emit(initialProgress)

        csvLines.map {
            when (it) {
                is CsvLine.WrongFileOperation -> Failure.Exchange.Local.WrongFileOperation.toLeft()
                is CsvLine.FileOperation -> {
                    val deleteAllResult = executeFileOperation(it)
                    // On failure the flag keeps its value, and the mapped failure goes downstream,
                    // where it stops processing.
                    if (deleteAllResult is Either.Right) isTableClear = deleteAllResult.b
                    deleteAllResult.map { None }
                }

                is CsvLine.WrongItem -> Failure.Exchange.Local.WrongItemFormat(it.line)
                    .toLeft()

                is CsvLine.ItemOperation -> {
                    // Delete lines always go through insertOrDelete, even after the table has been
                    // cleared.
                    val insertResult = if (isTableClear && it is CsvLine.ItemOperation.SaveItem) {
                        insertOnly(it)
                    } else {
                        insertOrDelete(it)
                    }

                    // Only item lines are counted. File-operation and malformed lines leave both
                    // counters unchanged.
                    if (insertResult is Either.Left) countOfNotLoaded++
                    if (insertResult is Either.Right) countOfLoaded++
                    insertResult
                }
            }
        }.map {
            // This check runs for every line, including failures and lines that are not counted.
            // Example: after the 10th successful insert it emits loaded=10, and a failing line
            // right after that emits loaded=10 again. While loaded is 0, every line triggers an
            // emit.
            if (countOfLoaded % 10 == 0) progressListener.emit(
                initialProgress.copy(
                    loaded = countOfLoaded,
                    notLoaded = countOfNotLoaded
                )
            )
            // The failure is stored here because takeWhile drops the first Left without passing it
            // to collect, so this variable is the only place the stopping failure is kept.
            if (it is Either.Left) result = it
            it
        }.takeWhile { it.isRight }.collect()

        // Sent after the flow ends or after takeWhile stops it, with the final counts, so
        // listeners see completion on success and on failure.
        progressListener.emit(
            initialProgress.copy(
                loaded = countOfLoaded,
                notLoaded = countOfNotLoaded,
                isComplete = true
            )
        )
        return result
    }

    private fun executeFileOperation(fileOperation: CsvLine.FileOperation<ChecklistDoc>): Either<Failure, Boolean> {
        // A clear operation returns true only if deleteAll succeeds. Any other operation type
        // returns false, which resets a flag set by an earlier clear.
        return if (fileOperation.type == ExchangeFileOperationType.CLEAR_AND_LOAD) {
            checklistDocDbRepository.deleteAll().map { true }
        } else {
            false.toRight()
        }
    }

    private fun insertOnly(csvLine: CsvLine.ItemOperation.SaveItem<ChecklistDoc>): Either<Failure, None> {
        return checklistDocDbRepository.insert(csvLine.item.toDbEntity()).map { None }
    }

    /**
     * Without a preceding clear, a save may replace an existing row, so it uses updateOrInsert.
     * Delete lines remove the row built from the parsed item.
     */
    private fun insertOrDelete(csvLine: CsvLine.ItemOperation<ChecklistDoc>): Either<Failure, None> {
        return when (csvLine) {
            is CsvLine.ItemOperation.SaveItem -> checklistDocDbRepository.updateOrInsert(csvLine.item.toDbEntity())
            is CsvLine.ItemOperation.DeleteItem -> checklistDocDbRepository.delete(csvLine.item.toDbEntity())
        }
    }

    /**
     * Parameters for use case execution.
     *
     * @property progressListener A flow for notifying about loading progress.
     * @property file A file object used for loading docs.
     */
    class Params(val progressListener: MutableSharedFlow<LoadingProgress>, val file: File)
}
