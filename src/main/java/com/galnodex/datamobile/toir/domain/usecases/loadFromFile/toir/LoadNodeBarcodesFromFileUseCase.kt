/*
 * Imports node barcode records from a CSV exchange file into the local database and reports
 * progress while doing so. run asks the file repository for a flow of parsed CSV lines, and on
 * success processLines walks that flow. File-operation lines may empty the table, item lines are
 * saved or deleted one at a time, and malformed lines turn into failures. Loaded and failed
 * counters are shared between the flow's stages and published through the caller's shared flow.
 * Collection stops at the first failure, which is returned after a final completion emission.
 */
package com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.files.mappers.toir.CsvToNodeBarcodeEntityMapper
import com.galnodex.datamobile.toir.data.models.toir.NodeBarcode
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.NodeBarcodeDbRepository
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

class LoadNodeBarcodesFromFileUseCase(
    private val fileRepository: FileRepository,
    private val nodeBarcodeDbRepository: NodeBarcodeDbRepository
) :
    UseCase<UseCase.None, LoadNodeBarcodesFromFileUseCase.Params>() {
    /**
     * progressListener receives InProcess snapshots while the file is processed, and file is the
     * exchange file handed to the repository with the node barcode mapper.
     */
    class Params(
        val progressListener: MutableSharedFlow<LoadingProgress>,
        val file: File
    )

    override suspend fun run(params: Params): Either<Failure, None> {
        /**
         * If the line flow cannot be obtained, its failure is returned unchanged and no progress
         * is emitted at all.
         */
        return when (val csvLineFlow = fileRepository.getCsvLineFlow(
            exchangeFile = params.file,
            mapper = CsvToNodeBarcodeEntityMapper()
        )) {
            is Either.Left -> Either.Left(csvLineFlow.a)
            is Either.Right -> processLines(csvLineFlow.b, params.progressListener)
        }
    }

    private suspend fun processLines(
        csvLines: Flow<CsvLine<NodeBarcode>>,
        progressListener: MutableSharedFlow<LoadingProgress>
    ): Either<Failure, None> {
        // Holds the failure that stopped processing, and stays Right(None) when every line
        // succeeds or the flow is empty.
        var errorResult: Either<Failure, None> = Either.Right(None)

        var countOfLoaded = 0
        var countOfNotLoaded = 0
        // set after a CLEAR_AND_LOAD file operation, so saved items can be inserted without lookup
        var isTableClear = false

        // Template snapshot; every later emission copies it with the current counters.
        val progress = LoadingProgress.FileProgress.InProcess(
            fileType = ExchangeFileType.NODE_BARCODE,
            loaded = countOfLoaded,
            notLoaded = countOfNotLoaded,
            isComplete = false
        )
        progressListener.emit(progress)

        csvLines
            .map { csvLine ->
                when (csvLine) {
                    is CsvLine.WrongFileOperation -> Either.Left(Failure.Exchange.Local.WrongFileOperation)
                    is CsvLine.FileOperation<NodeBarcode> -> executeFileOperation(fileOperation = csvLine)
                        .map { isClear ->
                            isTableClear = isClear
                            // return empty Either.Right
                            None
                        }

                    is CsvLine.WrongItem -> Either.Left(Failure.Exchange.Local.WrongItemFormat(itemData = csvLine.line))
                    is CsvLine.ItemOperation<NodeBarcode> -> {
                        // Once a CLEAR_AND_LOAD operation has emptied the table, saves skip the
                        // update lookup and insert directly; deletes, and saves without a prior
                        // clear, go through insertOrDelete.
                        val result: Either<Failure, None> =
                            if (isTableClear && csvLine is CsvLine.ItemOperation.SaveItem)
                                insertOnly(csvLine)
                            else insertOrDelete(csvLine)
                        if (result is Either.Left)
                            countOfNotLoaded++
                        if (result is Either.Right)
                            countOfLoaded++

                        result
                    }
                }
            }
            .map { result ->
                if (countOfLoaded % 10 == 0)
                    // Runs for every line, but only when countOfLoaded is a multiple of 10. For
                    // example, after the 10th successful item it emits loaded=10, and a following
                    // non-item line emits loaded=10 again because the count has not changed.
                    progressListener.emit(
                        progress.copy(
                            loaded = countOfLoaded,
                            notLoaded = countOfNotLoaded
                        )
                    )
                // The failure is recorded here because takeWhile drops the first Left, and run
                // must still return it.
                if (result is Either.Left)
                    errorResult = result
                result
            }
            .takeWhile { result -> result is Either.Right }
            .collect()

        // Sent whether the flow ended normally or stopped at a failure, with isComplete set to
        // true.
        progressListener.emit(
            progress.copy(
                loaded = countOfLoaded,
                notLoaded = countOfNotLoaded,
                isComplete = true
            )
        )

        return errorResult
    }

    /**
     * Returns true only for a CLEAR_AND_LOAD operation whose deleteAll succeeded. Any other
     * operation type leaves the table untouched and returns false, while a failed deleteAll
     * becomes a Left that stops processing.
     */
    private fun executeFileOperation(fileOperation: CsvLine.FileOperation<NodeBarcode>): Either<Failure, Boolean> {
        val isClearingFile = fileOperation.type == ExchangeFileOperationType.CLEAR_AND_LOAD

        return if (isClearingFile)
            when (val deleteResult = nodeBarcodeDbRepository.deleteAll()) {
                is Either.Left -> Either.Left(deleteResult.a)
                is Either.Right -> Either.Right(isClearingFile)
            }
        else Either.Right(isClearingFile)
    }

    /**
     * Assumes the table was just cleared, so there is no existing row to update.
     */
    private fun insertOnly(csvLine: CsvLine.ItemOperation.SaveItem<NodeBarcode>): Either<Failure, None> {
        return when (val insertResult = nodeBarcodeDbRepository.insert(csvLine.item.toDbEntity())) {
            is Either.Left -> Either.Left(insertResult.a)
            // the inserted row id is not needed, return empty Either.Right
            is Either.Right -> Either.Right(None)
        }
    }

    /**
     * Repository results are returned as they are, so their failures count as not loaded and end
     * processing.
     */
    private fun insertOrDelete(csvLine: CsvLine.ItemOperation<NodeBarcode>): Either<Failure, None> {
        return when (csvLine) {
            is CsvLine.ItemOperation.SaveItem -> nodeBarcodeDbRepository.updateOrInsert(
                csvLine.item.toDbEntity()
            )

            is CsvLine.ItemOperation.DeleteItem -> nodeBarcodeDbRepository.delete(csvLine.item.toDbEntity())
        }

    }

}
