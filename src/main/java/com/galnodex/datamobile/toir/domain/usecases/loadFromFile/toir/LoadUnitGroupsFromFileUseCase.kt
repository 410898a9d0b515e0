/*
 * Reads unit-group records from a CSV file and applies them to the local database, reporting
 * progress through a shared flow. run asks the file repository for a flow of parsed lines and
 * hands it to processLines, which handles the lines in order. A file-operation line may wipe the
 * table first, and each item line after it is saved or deleted. A flag set by that wipe lets later
 * save lines use plain inserts. Loaded and failed counters are shared across the flow's stages and
 * sent as progress, and the first failure stops collection and becomes the result.
 */
package com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.files.mappers.toir.CsvToUnitGroupEntityMapper
import com.galnodex.datamobile.toir.data.models.toir.UnitGroup
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitGroupDbRepository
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

class LoadUnitGroupsFromFileUseCase(
    private val fileRepository: FileRepository,
    private val unitGroupDbRepository: UnitGroupDbRepository
) : UseCase<UseCase.None, LoadUnitGroupsFromFileUseCase.Params>() {

    /**
     * If the file can't be turned into a line flow, that failure is returned as it is and no
     * progress is emitted.
     */
    override suspend fun run(params: Params): Either<Failure, None> {
        val unitGroupsFlowEither = fileRepository.getCsvLineFlow(
            params.file,
            CsvToUnitGroupEntityMapper()
        )
        return when (unitGroupsFlowEither) {
            is Either.Left -> unitGroupsFlowEither.a.toLeft()
            is Either.Right -> {
                processLines(unitGroupsFlowEither.b, params.progressListener)
            }
        }
    }

    private suspend fun processLines(
        csvLines: Flow<CsvLine<UnitGroup>>,
        progressListener: MutableSharedFlow<LoadingProgress>
    ): Either<Failure, None> {
        // Starts as success and is replaced by the Left that stops the flow.
        var result: Either<Failure, None> = Either.Right(None)
        var countOfLoaded = 0
        var countOfNotLoaded = 0
        val initialProgress = LoadingProgress.FileProgress.InProcess(
            fileType = ExchangeFileType.UNIT_GROUP,
            loaded = countOfLoaded,
            notLoaded = countOfNotLoaded,
            isComplete = false,
        )
        // True only after a CLEAR_AND_LOAD line has wiped the table successfully, so that later
        // SaveItem lines skip the update-or-insert path.
        var isTableClear = false

        // Emitted before collection starts, so listeners see a zeroed, incomplete state even when
        // the file has no lines.
        progressListener.emit(initialProgress)
        csvLines
            .map { csvLine ->
                val csvLineResult: Either<Failure, None> = when (csvLine) {
                    is CsvLine.WrongFileOperation -> Failure.Exchange.Local.WrongFileOperation.toLeft()

                    is CsvLine.FileOperation<UnitGroup> -> {
                        val fileOperationResult = executeFileOperation(csvLine)
                        // A failed deleteAll leaves the flag unchanged, and its Left ends the
                        // load.
                        if (fileOperationResult is Either.Right) isTableClear =
                            fileOperationResult.b
                        fileOperationResult.map { None }
                    }

                    is CsvLine.WrongItem -> Failure.Exchange.Local.WrongItemFormat(csvLine.line).toLeft()

                    is CsvLine.ItemOperation<UnitGroup> -> {
                        // DeleteItem lines always go through insertOrDelete, even after the table
                        // was cleared.
                        val itemOperationResult =
                            if (isTableClear && csvLine is CsvLine.ItemOperation.SaveItem) insertOnly(csvLine)
                            else insertOrDelete(csvLine)
                        // Only item lines change the counters; wrong-operation, wrong-format and
                        // failed file-operation lines end the load without being counted.
                        when (itemOperationResult) {
                            is Either.Left -> countOfNotLoaded++
                            is Either.Right -> countOfLoaded++
                        }
                        itemOperationResult
                    }
                }
                csvLineResult
            }
            .map {
                // Progress is reported whenever the loaded count is a multiple of 10
                if (countOfLoaded % 10 == 0) {
                    // This stage runs for every line, so the same count can be sent more than
                    // once: with loaded at 10, a failing item that follows sends loaded 10 again
                    // with notLoaded raised to 1.
                    progressListener.emit(
                        initialProgress.copy(
                            loaded = countOfLoaded,
                            notLoaded = countOfNotLoaded,
                        )
                    )
                }
                // The Left is stored before takeWhile drops it, so the caller gets the failure
                // that ended the load.
                if (it is Either.Left) {
                    result = it
                }
                it
            }
            .takeWhile {
                // Collection stops at the first Left, and the remaining lines are neither read nor
                // written.
                it.isRight
            }.collect()

        // Sent with isComplete true whether the load ran to the end or stopped early.
        progressListener.emit(
            initialProgress.copy(
                loaded = countOfLoaded,
                notLoaded = countOfNotLoaded,
                isComplete = true,
            )
        )
        return result
    }

    private fun executeFileOperation(fileOperation: CsvLine.FileOperation<UnitGroup>): Either<Failure, Boolean> {
        // Any other operation type leaves the table as it is and yields false.
        val isTableClear = fileOperation.type == ExchangeFileOperationType.CLEAR_AND_LOAD
        return if (isTableClear) unitGroupDbRepository.deleteAll().map {
            true
        } else {
            Either.Right(isTableClear)
        }
    }

    private fun insertOnly(csvLine: CsvLine.ItemOperation.SaveItem<UnitGroup>): Either<Failure, None> {
        // Only the success or failure of the insert is passed on; its value is replaced by None.
        return unitGroupDbRepository.insert(csvLine.item.toDbEntity()).map {
            it.toLong()
            None
        }
    }

    /**
     * Used for every delete line, and for save lines whenever this file has not cleared the table.
     */
    private fun insertOrDelete(csvLine: CsvLine.ItemOperation<UnitGroup>): Either<Failure, None> {
        return when (csvLine) {
            is CsvLine.ItemOperation.DeleteItem -> unitGroupDbRepository.delete(
                csvLine.item.toDbEntity()
            )

            is CsvLine.ItemOperation.SaveItem -> unitGroupDbRepository.updateOrInsert(
                csvLine.item.toDbEntity()
            )
        }
    }

    /**
     * The progress flow receives every emission from processLines, and the file is handed to the
     * file repository for parsing.
     */
    class Params(
        val progressListener: MutableSharedFlow<LoadingProgress>,
        val file: File
    )
}
