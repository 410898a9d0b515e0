/*
 * Reads the file through the repository as a flow of CSV lines parsed into checklist steps, then
 * handles each line in turn. File-level lines may clear the table, and item lines save or delete
 * rows through the checklist step database repository. Counts of loaded and failed items live in
 * local variables that both map stages share. They are sent to the progress listener at the start,
 * whenever the loaded count is a multiple of ten, and at the end. The first failure stops
 * collection and becomes the returned result.
 */
package com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.files.mappers.toir.checklist.CsvToChecklistStepEntityMapper
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistStep
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistStepDbRepository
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
 * Use case that loads checklist steps from a CSV file into the database, reporting progress.
 */
class LoadChecklistStepsFromFileUseCase constructor(
    private val fileRepository: FileRepository,
    private val checklistStepDbRepository: ChecklistStepDbRepository
) :
    UseCase<UseCase.None, LoadChecklistStepsFromFileUseCase.Params>() {

    /**
     * Bundles the CSV file to read with the shared flow that receives progress events during the
     * load.
     */
    class Params(val progressListener: MutableSharedFlow<LoadingProgress>, val file: File)

    /**
     * A Left from opening or parsing the file is returned as is, before any progress event is
     * emitted.
     */
    override suspend fun run(params: Params): Either<Failure, None> =
        when (val csvLineFlow = fileRepository.getCsvLineFlow(
            params.file,
            CsvToChecklistStepEntityMapper()
        )) {
            is Either.Left -> Either.Left(csvLineFlow.a)
            is Either.Right -> processLines(csvLineFlow.b, params.progressListener)
        }

    private suspend fun processLines(
        csvLines: Flow<CsvLine<ChecklistStep>>,
        progressListener: MutableSharedFlow<LoadingProgress>
    ): Either<Failure, None> {
        // Set to true by a successful CLEAR_AND_LOAD file line and back to false by any other file
        // line; while true, saves use a plain insert instead of update-or-insert.
        var isTableClear = false
        var countOfLoaded = 0
        var countOfNotLoaded = 0
        // Stays a success unless the second map stage records a Left entry.
        var result: Either<Failure, None> = None.toRight()
        val process = LoadingProgress.FileProgress.InProcess(
            fileType = ExchangeFileType.CHECKLIST_STEP,
            loaded = countOfLoaded,
            notLoaded = countOfNotLoaded,
            isComplete = false
        )
        // Emits zero counts before any line is read, so listeners see the load start.
        progressListener.emit(process)

        csvLines
            .map {
                when (it) {
                    is CsvLine.WrongFileOperation -> Failure.Exchange.Local.WrongFileOperation.toLeft()
                    is CsvLine.FileOperation -> {
                        // Gives Right(true) only after a successful deleteAll, and Right(false)
                        // for other operation types.
                        val operationResult = executeFileOperation(it)
                        if (operationResult is Either.Right) isTableClear = operationResult.b
                        operationResult.map { None }
                    }

                    is CsvLine.ItemOperation -> {
                        val itemResult = if (
                            isTableClear &&
                            it is CsvLine.ItemOperation.SaveItem<ChecklistStep>
                        )
                            insertOnly(it)
                        else
                            insertOrDelete(it)
                        // A successful delete also counts as loaded, while WrongItem and
                        // WrongFileOperation lines count as neither loaded nor not loaded.
                        if (itemResult is Either.Left) countOfNotLoaded++
                        if (itemResult is Either.Right) countOfLoaded++
                        itemResult
                    }

                    is CsvLine.WrongItem -> Failure.Exchange.Local.WrongItemFormat(it.line).toLeft()
                }
            }
            .map { entry ->
                if (countOfLoaded % 10 == 0)
                    // Runs for every entry, not only for successes, so events repeat while the
                    // loaded count stays on a multiple of ten. For example, after the tenth
                    // success a failing line emits loaded 10 again, and lines before the first
                    // success emit 0.
                    progressListener.emit(
                        process.copy(
                            loaded = countOfLoaded,
                            notLoaded = countOfNotLoaded
                        )
                    )
                // The takeWhile below stops the flow at the first Left, so this is the failure
                // returned and no later lines are read.
                if (entry is Either.Left) result = entry
                entry
            }
            .takeWhile { it.isRight }
            .collect()

        // The completion event is sent even when loading stopped on an error, carrying the counts
        // reached so far.
        val processFinished = process.copy(
            loaded = countOfLoaded,
            notLoaded = countOfNotLoaded,
            isComplete = true
        )
        progressListener.emit(processFinished)

        return result
    }

    private fun executeFileOperation(fileOperation: CsvLine.FileOperation<ChecklistStep>): Either<Failure, Boolean> {
        return if (fileOperation.type == ExchangeFileOperationType.CLEAR_AND_LOAD) {
            // A failed deleteAll becomes the line's Left and ends the whole load.
            val isSuccess = checklistStepDbRepository.deleteAll()
            isSuccess.map { true }
        } else {
            false.toRight()
        }
    }

    private fun insertOnly(csvLine: CsvLine.ItemOperation.SaveItem<ChecklistStep>): Either<Failure, None> {
        // Only reached right after the table was cleared, so no update-or-insert check is done.
        val isSuccess = checklistStepDbRepository.insert(csvLine.item.toDbEntity())
        return isSuccess.map { None }
    }

    private fun insertOrDelete(csvLine: CsvLine.ItemOperation<ChecklistStep>): Either<Failure, None> {
        // Each of the two item kinds maps to one repository call, and a repository Left is
        // returned unchanged.
        val isSuccess: Either<Failure, None> = when (csvLine) {
            is CsvLine.ItemOperation.DeleteItem -> checklistStepDbRepository.delete(
                csvLine.item.toDbEntity()
            )

            is CsvLine.ItemOperation.SaveItem -> checklistStepDbRepository.updateOrInsert(
                csvLine.item.toDbEntity()
            )
        }
        return isSuccess
    }
}
