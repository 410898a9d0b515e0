/*
 * Imports repair types from a CSV exchange file into the local database and reports progress as it
 * goes. run asks the file repository for a flow of parsed CSV lines and passes it to processLines,
 * which walks the flow once. A clear-and-load file-operation line wipes the table, and later saves
 * then become plain inserts. Item lines are saved or deleted, and malformed lines become failures.
 * Loaded and failed counters are shared across the flow's stages, and the first failure stops
 * collection and becomes the result.
 */
package com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.files.mappers.toir.CsvToRepairTypeEntityMapper
import com.galnodex.datamobile.toir.data.models.toir.RepairType
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairTypeDbRepository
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
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.takeWhile

class LoadRepairTypesFromFileUseCase(
    private val fileRepository: FileRepository, private val repairTypeDbRepository: RepairTypeDbRepository
) : UseCase<UseCase.None, LoadRepairTypesFromFileUseCase.Params>() {

    class Params(val progressListener: MutableSharedFlow<LoadingProgress>, val file: File)

    override suspend fun run(params: Params): Either<Failure, UseCase.None> {
        /**
         * If the file cannot be turned into a line flow, its failure is returned unchanged and no
         * progress is emitted.
         */
        return when (val csvLineFlow = fileRepository.getCsvLineFlow(params.file, CsvToRepairTypeEntityMapper())) {
            is Either.Left -> Either.Left(csvLineFlow.a)
            is Either.Right -> processLines(csvLineFlow.b, params.progressListener)
        }
    }

    private suspend fun processLines(
        csvLines: Flow<CsvLine<RepairType>>, progressListener: MutableSharedFlow<LoadingProgress>
    ): Either<Failure, UseCase.None> {
        // Stays Right unless a Left passes through the flow; it then holds the Left that stopped
        // collection.
        var result: Either<Failure, UseCase.None> = Either.Right(UseCase.None)
        var countOfLoaded = 0
        var countOfNotLoaded = 0
        // Once a clear-and-load line succeeds, later SaveItem lines skip updateOrInsert because
        // the table is empty. A later file operation of another type resets this to false.
        var isTableClear = false
        val process =
            LoadingProgress.FileProgress.InProcess(fileType = ExchangeFileType.REPAIR_TYPE, loaded = countOfLoaded, notLoaded = countOfNotLoaded, isComplete = false)
        // Emits a zero-count snapshot before any line is read.
        progressListener.emit(process)
        csvLines.map { csvItem ->
            return@map when (csvItem) {
                is CsvLine.WrongFileOperation -> toLeft(Failure.Exchange.Local.WrongFileOperation)
                is CsvLine.FileOperation -> {
                    val operationResult = executeFileOperation(csvItem)
                    // A failed deleteAll leaves the flag unchanged, and its Left ends collection
                    // anyway.
                    if (operationResult is Either.Right) isTableClear = operationResult.b
                    operationResult.map { UseCase.None }
                }
                is CsvLine.WrongItem -> toLeft(Failure.Exchange.Local.WrongItemFormat(csvItem.line))
                is CsvLine.ItemOperation -> {
                    // DeleteItem lines always go through insertOrDelete, even after a clear.
                    val itemResult =
                        if (isTableClear && csvItem is CsvLine.ItemOperation.SaveItem) insertOnly(csvItem) else insertOrDelete(csvItem)
                    // Only item lines are counted; file-operation and malformed lines add to
                    // neither counter.
                    if (itemResult is Either.Left) countOfNotLoaded++
                    if (itemResult is Either.Right) countOfLoaded++
                    itemResult
                }
            }
        }.onEach {
            // Report progress on every tenth loaded item
            if (countOfLoaded % 10 == 0) {
                // The check runs after every element, not only successful items. While loaded sits
                // at a multiple of ten, each passing line re-emits the same counts; for example,
                // at 0 before the first item loads.
                progressListener.emit(process.copy(loaded = countOfLoaded, notLoaded = countOfNotLoaded))
            }
        }.onEach { item ->
            if (item is Either.Left) {
                // Runs before takeWhile, so the Left that stops the flow is the one recorded.
                result = item
            }
        }.takeWhile { it.isRight }.collect()
        // The completed snapshot is emitted on failure as well as on success.
        val finishProcess = process.copy(loaded = countOfLoaded, notLoaded = countOfNotLoaded, isComplete = true)
        progressListener.emit(finishProcess)
        return result
    }

    private fun executeFileOperation(fileOperation: CsvLine.FileOperation<RepairType>): Either<Failure, Boolean> {
        // The Right value reports whether the table was cleared; any other operation type leaves
        // the table alone and yields false.
        val needClearAll = fileOperation.type == ExchangeFileOperationType.CLEAR_AND_LOAD
        return if (needClearAll) {
            when (val deleteResult = repairTypeDbRepository.deleteAll()) {
                is Either.Left -> Either.Left(deleteResult.a)
                is Either.Right -> Either.Right(needClearAll)
            }
        } else {
            Either.Right(needClearAll)
        }
    }

    private fun insertOnly(csvLine: CsvLine.ItemOperation.SaveItem<RepairType>): Either<Failure, UseCase.None> {
        // The insert's own success value is discarded and replaced with None.
        return when (val insertResult = repairTypeDbRepository.insert(csvLine.item.toDbEntity())) {
            is Either.Left -> Either.Left(insertResult.a)
            is Either.Right -> Either.Right(UseCase.None)
        }
    }

    private fun insertOrDelete(csvLine: CsvLine.ItemOperation<RepairType>): Either<Failure, UseCase.None> {
        // Both repository results are returned as they are, without mapping.
        return when (csvLine) {
            is CsvLine.ItemOperation.SaveItem -> repairTypeDbRepository.updateOrInsert(csvLine.item.toDbEntity())
            is CsvLine.ItemOperation.DeleteItem -> repairTypeDbRepository.delete(csvLine.item.toDbEntity())
        }
    }
}
