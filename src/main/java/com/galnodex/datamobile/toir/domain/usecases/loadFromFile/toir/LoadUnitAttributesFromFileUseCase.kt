/*
 * Imports unit attribute records from a CSV exchange file into the local database and reports
 * progress along the way. run asks the file repository for a flow of parsed lines and passes it to
 * processLines, which reads the flow once. A file-operation line may empty the table first, and
 * each item line is saved or deleted. Loaded and failed item counts are emitted to the caller's
 * shared flow. Reading stops at the first failure, which becomes the result, and a progress event
 * marked complete is emitted after the flow stops.
 */
package com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.files.mappers.toir.CsvToUnitAttributeEntityMapper
import com.galnodex.datamobile.toir.data.models.toir.UnitAttribute
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitAttributeDbRepository
import com.galnodex.datamobile.toir.domain.entities.CsvLine
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileOperationType
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.takeWhile
import java.io.File

class LoadUnitAttributesFromFileUseCase(
    private val fileRepository: FileRepository,
    private val unitAttributeDbRepository: UnitAttributeDbRepository
) : UseCase<UseCase.None, LoadUnitAttributesFromFileUseCase.Params>() {

    override suspend fun run(params: Params): Either<Failure, None> {
        val fileCsvResult = fileRepository.getCsvLineFlow(
            params.file, CsvToUnitAttributeEntityMapper()
        )
        // If the file cannot be read, the failure is returned as is and no progress event is
        // emitted.
        return when (fileCsvResult) {
            is Either.Left -> Either.Left(fileCsvResult.a)
            is Either.Right -> processLines(fileCsvResult.b, params.progressListener)
        }
    }

    private suspend fun processLines(
        csvLines: Flow<CsvLine<UnitAttribute>>,
        progressListener: MutableSharedFlow<LoadingProgress>
    ): Either<Failure, None> {
        var result: Either<Failure, None> = Either.Right(None)
        var countOfLoaded = 0
        var countOfNotLoaded = 0
        val initialProgress = LoadingProgress.FileProgress.InProcess(
            fileType = ExchangeFileType.UNIT_ATTRIBUTE,
            loaded = countOfLoaded,
            notLoaded = countOfNotLoaded,
            isComplete = false
        )
        // Set from the file-operation line. While true, SaveItem lines use a plain insert into the
        // emptied table instead of updateOrInsert.
        var isTableClear = false
        progressListener.emit(initialProgress)
        csvLines.map { csvLine ->
            when (csvLine) {
                is CsvLine.WrongFileOperation -> Failure.Exchange.Local.WrongFileOperation.toLeft()
                is CsvLine.WrongItem -> Failure.Exchange.Local.WrongItemFormat(csvLine.line).toLeft()

                is CsvLine.FileOperation -> {
                    val operationResult = executeFileOperation(csvLine)
                    if (operationResult is Either.Right) {
                        // A later file-operation line without CLEAR_AND_LOAD sets the flag back to
                        // false.
                        isTableClear = operationResult.b
                    }
                    operationResult.map { None }
                }

                is CsvLine.ItemOperation -> {
                    val updateResult = if (isTableClear && csvLine is CsvLine.ItemOperation.SaveItem) {
                        insertOnly(csvLine)
                    } else {
                        insertOrDelete(csvLine)
                    }
                    // Only item lines change the counters, and this happens before the progress
                    // check below reads them.
                    when (updateResult) {
                        is Either.Left -> countOfNotLoaded++
                        is Either.Right -> countOfLoaded++
                    }
                    updateResult
                }
            }
        }.map { updateResult ->
            // Report progress on every tenth loaded item
            if (countOfLoaded % 10 == 0) {
                progressListener.emit(
                    initialProgress.copy(
                        loaded = countOfLoaded,
                        notLoaded = countOfNotLoaded
                    )
                )
            }
            // Keeps the failure so it can be returned once collection has stopped.
            if (updateResult is Either.Left)
                result = updateResult
            // takeWhile lets only Right values through, so the first Left stops collection and the
            // remaining lines are never read.
            updateResult
        }.takeWhile { it.isRight }
            .collect()
        // Emitted after a full read and after an early stop, so listeners always see the final
        // counts with isComplete = true.
        progressListener.emit(
            initialProgress.copy(
                loaded = countOfLoaded,
                notLoaded = countOfNotLoaded,
                isComplete = true
            )
        )
        return result
    }

    private fun executeFileOperation(fileOperation: CsvLine.FileOperation<UnitAttribute>): Either<Failure, Boolean> {
        // The Boolean result tells processLines whether the table is now empty. A failed deleteAll
        // is returned as a Left and stops the import.
        val isClearAndLoad = fileOperation.type == ExchangeFileOperationType.CLEAR_AND_LOAD
        return if (isClearAndLoad) {
            when (val deleteResult = unitAttributeDbRepository.deleteAll()) {
                is Either.Left -> Either.Left(deleteResult.a)
                is Either.Right -> Either.Right(isClearAndLoad)
            }
        } else {
            Either.Right(isClearAndLoad)
        }
    }

    /**
     * The id returned by insert is discarded, and success is reduced to None.
     */
    private fun insertOnly(csvLine: CsvLine.ItemOperation.SaveItem<UnitAttribute>) =
        unitAttributeDbRepository.insert(csvLine.item.toDbEntity()).map { id -> None }

    private fun insertOrDelete(csvLine: CsvLine.ItemOperation<UnitAttribute>) =
        when (csvLine) {
            is CsvLine.ItemOperation.SaveItem -> unitAttributeDbRepository.updateOrInsert(
                csvLine.item.toDbEntity()
            )

            is CsvLine.ItemOperation.DeleteItem -> unitAttributeDbRepository.delete(csvLine.item.toDbEntity())
        }

    /**
     * progressListener receives every progress event for the given file.
     */
    class Params(
        val progressListener: MutableSharedFlow<LoadingProgress>,
        val file: File,
    )
}
