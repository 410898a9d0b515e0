/*
 * Reads a defect-type exchange CSV through the file repository and applies each parsed line to the
 * defect type database table, reporting progress on a shared flow. run gets a flow of parsed lines
 * and returns any failure from opening it at once; otherwise processLines consumes the lines in
 * order. A file-operation line can empty the table first, after which save lines become plain
 * inserts instead of update-or-insert. Processing stops at the first failed line, whose failure
 * becomes the result, and a completion event is emitted once collection ends.
 */
package com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.files.mappers.toir.CsvToDefectTypeEntityMapper
import com.galnodex.datamobile.toir.data.models.toir.DefectType
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.DefectTypeDbRepository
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

class LoadDefectTypesFromFileUseCase(
    private val fileRepository: FileRepository,
    private val defectTypeDbRepository: DefectTypeDbRepository
) : UseCase<UseCase.None, LoadDefectTypesFromFileUseCase.Params>() {
    /**
     * progressListener receives every InProcess event for this load; file is the CSV that the
     * repository parses.
     */
    class Params(val progressListener: MutableSharedFlow<LoadingProgress>, val file: File)

    override suspend fun run(params: Params): Either<Failure, None> {
        val eitherCsvLinesFlow = fileRepository.getCsvLineFlow(
            exchangeFile = params.file, mapper = CsvToDefectTypeEntityMapper()
        )
        return when (eitherCsvLinesFlow) {
            is Either.Left -> Either.Left(eitherCsvLinesFlow.a)
            is Either.Right -> processLines(eitherCsvLinesFlow.b, params.progressListener)
        }
    }

    private suspend fun processLines(
        csvLines: Flow<CsvLine<DefectType>>,
        progressListener: MutableSharedFlow<LoadingProgress>
    ): Either<Failure, None> {
        // Stays Right(None) unless a failed line is seen; because takeWhile stops at the first
        // Left, it ends up holding that first failure.
        var result: Either<Failure, None> = Either.Right(None)
        // Stays false if no file-operation line arrives before the items, so saves then use
        // updateOrInsert.
        var isTableClear = false
        var countOfLoaded = 0
        var countOfNotLoaded = 0

        progressListener.emit(
            LoadingProgress.FileProgress.InProcess(
                fileType = ExchangeFileType.DEFECT_TYPE, countOfLoaded, countOfNotLoaded,
                isComplete = false
            )
        )

        csvLines.map {
            when (it) {
                is CsvLine.WrongFileOperation ->
                    Failure.Exchange.Local.WrongFileOperation.toLeft()
                is CsvLine.FileOperation -> executeFileOperation(it).let { either ->
                    if (either is Either.Right) {
                        // Set only on success; a failed deleteAll keeps the old flag, but its Left
                        // ends processing anyway.
                        isTableClear = either.b
                    }
                    either.map { None }
                }
                is CsvLine.WrongItem ->
                    Failure.Exchange.Local.WrongItemFormat(it.line).toLeft()
                is CsvLine.ItemOperation -> (if (isTableClear && it is CsvLine.ItemOperation.SaveItem) {
                    insertOnly(it)
                } else {
                    insertOrDelete(it)
                })
                    .apply {
                        // Only item operations are counted; wrong lines and file operations change
                        // neither counter.
                        if (this is Either.Left) countOfNotLoaded++ else countOfLoaded++
                    }
            }
        }.map {
            // Checked after every line, whatever its outcome, so at 0 loaded each leading line
            // emits, and once 10 are loaded each following not-loaded line re-emits the same
            // count.
            if (countOfLoaded.rem(10) == 0) {
                progressListener.emit(
                    LoadingProgress.FileProgress.InProcess(
                        ExchangeFileType.DEFECT_TYPE, countOfLoaded, countOfNotLoaded, isComplete = false
                    )
                )
            }
            // The failing Left still reaches takeWhile, which drops it and ends collection, so it
            // must be recorded here first.
            if (it is Either.Left) {
                result = it
            }
            it
        }.takeWhile {
            // Stop processing at the first failed line
            it.isRight
        }.collect()

        // Sent after collect returns, whether all lines were processed or processing stopped at a
        // failure.
        progressListener.emit(
            LoadingProgress.FileProgress.InProcess(
                fileType = ExchangeFileType.DEFECT_TYPE, countOfLoaded, countOfNotLoaded,
                isComplete = true
            )
        )
        return result
    }

    private fun executeFileOperation(fileOperation: CsvLine.FileOperation<DefectType>): Either<Failure, Boolean> {
        // True only for CLEAR_AND_LOAD; any other type leaves the table untouched and yields
        // Right(false).
        val result = fileOperation.type == ExchangeFileOperationType.CLEAR_AND_LOAD
        return if (result) {
            when (val deleteResult = defectTypeDbRepository.deleteAll()) {
                is Either.Left -> Either.Left(deleteResult.a)
                is Either.Right -> Either.Right(result)
            }
        } else {
            Either.Right(result)
        }
    }

    private fun insertOnly(csvLine: CsvLine.ItemOperation.SaveItem<DefectType>): Either<Failure, None> {
        // The insert's success value is discarded and mapped to None.
        return when (val either = defectTypeDbRepository.insert(csvLine.item.toDbEntity())) {
            is Either.Left -> Either.Left(either.a)
            is Either.Right -> Either.Right(None)
        }
    }

    /**
     * Repository results are returned unchanged, so their failures count as not loaded and stop
     * processing.
     */
    private fun insertOrDelete(
        csvLine: CsvLine.ItemOperation<DefectType>
    ): Either<Failure, None> = when (csvLine) {
        is CsvLine.ItemOperation.SaveItem ->
            defectTypeDbRepository.updateOrInsert(csvLine.item.toDbEntity())

        is CsvLine.ItemOperation.DeleteItem ->
            defectTypeDbRepository.delete(csvLine.item.toDbEntity())
    }
}
