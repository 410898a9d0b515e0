/*
 * Imports unit attribute values from a CSV exchange file into the local database and reports
 * progress through a shared flow. run asks the file repository for a flow of parsed CSV lines,
 * then either returns the failure or hands the flow to processLines. processLines handles lines in
 * order. A file-operation line may wipe the table first, which turns later saves into plain
 * inserts, and item lines are saved, updated or deleted while counters feed progress events. The
 * first failing line stops collection and becomes the returned result, and a completed progress
 * event is emitted after collection ends.
 */
package com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.files.mappers.toir.CsvToUnitAttributeValueEntityMapper
import com.galnodex.datamobile.toir.data.models.toir.UnitAttributeValue
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitAttributeValueDbRepository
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

class LoadUnitAttributeValuesFromFileUseCase(
    private val fileRepository: FileRepository,
    private val unitAttributeValueDbRepository: UnitAttributeValueDbRepository
) :
    UseCase<UseCase.None, LoadUnitAttributeValuesFromFileUseCase.Params>() {
    override suspend fun run(params: Params): Either<Failure, None> {

        val csvLinesFlowResult = fileRepository.getCsvLineFlow(
            params.file,
            CsvToUnitAttributeValueEntityMapper()
        )

        // If the file cannot be turned into a line flow, the failure is returned at once and no
        // progress event is emitted.
        return when (csvLinesFlowResult) {
            is Either.Left -> {
                val failure = csvLinesFlowResult.a
                Either.Left(failure)
            }
            is Either.Right -> {
                processLines(csvLinesFlowResult.b, params.progressListener)
            }
        }

    }

    private suspend fun processLines(
        csvLines: Flow<CsvLine<UnitAttributeValue>>,
        progressListener: MutableSharedFlow<LoadingProgress>
    ): Either<Failure, UseCase.None> {
        // Starts as success and is overwritten only by a Left seen in the second map; because
        // takeWhile stops at that Left, this holds the first failure.
        var result: Either<Failure, UseCase.None> = Either.Right(None)
        var countOfLoaded = 0
        var countOfNotLoaded = 0
        // Stays false unless a CLEAR_AND_LOAD file-operation line succeeds, so without one every
        // save goes through updateOrInsert.
        var isTableClear = false
        val initialLoadingProgress = LoadingProgress.FileProgress.InProcess(
            ExchangeFileType.UNIT_ATTRIBUTE_VALUE,
            countOfLoaded,
            countOfNotLoaded,
            false
        )
        // Sent before any line is read, so listeners see the import start even for an empty file.
        progressListener.emit(initialLoadingProgress)

        csvLines
            .map {
                when (it) {
                    is CsvLine.WrongFileOperation -> {
                        // return@map makes the Left the mapped element rather than leaving
                        // processLines, and the counters stay unchanged.
                        return@map Failure.Exchange.Local.WrongFileOperation.toLeft()
                    }
                    is CsvLine.FileOperation -> {
                        // Only a Right updates isTableClear; a failed deleteAll leaves it
                        // unchanged, and its Left ends the import.
                        executeFileOperation(it).also { fileOperationResult ->
                            if (fileOperationResult is Either.Right) {
                                isTableClear = fileOperationResult.b
                            }
                        }.map { None }
                    }
                    is CsvLine.WrongItem -> {
                        return@map Failure.Exchange.Local.WrongItemFormat(it.line).toLeft()
                    }
                    is CsvLine.ItemOperation -> {
                        // After the table has been cleared, no earlier row can exist, so save
                        // lines skip the update lookup; delete lines still go through
                        // insertOrDelete.
                        val itemOperationResult = if (isTableClear && it is CsvLine.ItemOperation.SaveItem) {
                            insertOnly(it)
                        } else {
                            insertOrDelete(it)
                        }
                        // Only item lines are counted; a failed item adds one to countOfNotLoaded,
                        // and its Left then ends collection.
                        when (itemOperationResult) {
                            is Either.Left -> countOfNotLoaded++
                            is Either.Right -> countOfLoaded++
                        }
                        itemOperationResult
                    }
                }
            }
            .map {
                // Checked for every element, including file-operation lines and failures. For
                // example, a leading file-operation line with countOfLoaded at 0 emits an event,
                // and so does the tenth successful item.
                if (countOfLoaded % 10 == 0) {
                    progressListener.emit(
                        initialLoadingProgress.copy(
                            loaded = countOfLoaded,
                            notLoaded = countOfNotLoaded
                        )
                    )
                }
                if (it is Either.Left) {
                    result = it
                }
                it
            }
            .takeWhile { it.isRight }
            .collect()

        // Emitted whether collection finished normally or stopped on a failure, with isComplete
        // set to true.
        val resultLoadingProgress = initialLoadingProgress.copy(
            loaded = countOfLoaded,
            notLoaded = countOfNotLoaded,
            isComplete = true
        )
        progressListener.emit(resultLoadingProgress)

        return result
    }

    private fun executeFileOperation(fileOperation: CsvLine.FileOperation<UnitAttributeValue>): Either<Failure, Boolean> {
        // The Boolean result tells processLines whether the table was emptied; any other operation
        // type leaves existing rows and reports false.
        val isClearAndLoad = fileOperation.type == ExchangeFileOperationType.CLEAR_AND_LOAD
        return if (isClearAndLoad) {
            when (val deleteAllResult = unitAttributeValueDbRepository.deleteAll()) {
                is Either.Left -> Either.Left(deleteAllResult.a)
                is Either.Right -> Either.Right(isClearAndLoad)
            }
        } else {
            Either.Right(isClearAndLoad)
        }
    }

    /**
     * Maps the repository's insert success to None and passes its failure through unchanged.
     */
    private fun insertOnly(csvLine: CsvLine.ItemOperation.SaveItem<UnitAttributeValue>): Either<Failure, UseCase.None> {
        return when (val result = unitAttributeValueDbRepository.insert(csvLine.item.toDbEntity())) {
            is Either.Left -> Either.Left(result.a)
            is Either.Right -> Either.Right(None)
        }
    }

    /**
     * The when covers both ItemOperation subtypes, and the repository results are returned as they
     * are.
     */
    private fun insertOrDelete(csvLine: CsvLine.ItemOperation<UnitAttributeValue>): Either<Failure, UseCase.None> {
        return when (csvLine) {
            is CsvLine.ItemOperation.SaveItem<UnitAttributeValue> ->
                unitAttributeValueDbRepository.updateOrInsert(csvLine.item.toDbEntity())
            is CsvLine.ItemOperation.DeleteItem<UnitAttributeValue> ->
                unitAttributeValueDbRepository.delete(csvLine.item.toDbEntity())
        }
    }


    /**
     * Progress is sent with the suspending emit, so a full buffer with slow subscribers can pause
     * the import.
     */
    class Params(
        val progressListener: MutableSharedFlow<LoadingProgress>,
        val file: File
    )
}
