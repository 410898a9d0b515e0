/*
 * Imports a measures CSV file into the local measure table and reports progress through a shared
 * flow. run asks the file repository for a flow of parsed lines and passes it to processLines,
 * which applies each line in turn: file-operation lines may empty the table, and item lines save
 * or delete one measure. A flag set by a CLEAR_AND_LOAD line lets later save lines use plain
 * insert instead of update-or-insert, so that line must come before the items it affects.
 * Processing stops at the first failure, which becomes the result, and a final progress value
 * marked complete is emitted either way.
 */
package com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir

import androidx.annotation.VisibleForTesting
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase.None
import com.galnodex.datamobile.toir.data.files.mappers.toir.CsvToMeasureEntityMapper
import com.galnodex.datamobile.toir.data.models.toir.Measure
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.MeasureDbRepository
import com.galnodex.datamobile.toir.domain.entities.CsvLine
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress.FileProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileOperationType
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity

import java.io.File

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.takeWhile

class LoadMeasuresFromFileUseCase(
    private val fileRepository: FileRepository,
    private val measureDbRepository: MeasureDbRepository
) :
    UseCase<None, LoadMeasuresFromFileUseCase.Params>() {
    /**
     * A failure to open or parse the file is returned as is, and no progress is emitted in that
     * case.
     */
    override suspend fun run(params: Params): Either<Failure, None> {
        return fileRepository.getCsvLineFlow(params.file, CsvToMeasureEntityMapper()).let {
            when (it) {
                is Either.Left -> Either.Left(it.a)
                is Either.Right -> processLines(it.b, params.progressListener)
            }
        }
    }

    private suspend fun processLines(
        csvLines: Flow<CsvLine<Measure>>,
        progressListener: MutableSharedFlow<LoadingProgress>
    ): Either<Failure, None> {
        // Both map stages below read and change these counters and the flag; this works because
        // the flow is collected sequentially in this coroutine.
        var countOfLoaded = 0
        var countOfNotLoaded = 0
        var isTableClear = false
        var executionResult: Either<Failure, None> = Either.Right(None)
        val process = FileProgress.InProcess(
            fileType = ExchangeFileType.MEASURE,
            loaded = countOfLoaded,
            notLoaded = countOfNotLoaded,
            isComplete = false
        )
        // Emits zero counts before the first line is read, so listeners see the measure file
        // start.
        progressListener.emit(process)

        csvLines.map { csvLine ->
            when (csvLine) {
                is CsvLine.WrongFileOperation -> Either.Left(Failure.Exchange.Local.WrongFileOperation)
                is CsvLine.FileOperation -> {
                    executeFileOperation(fileOperation = csvLine)
                        .also { if (it is Either.Right) isTableClear = it.b }
                        .map { None }
                }

                is CsvLine.WrongItem -> Either.Left(Failure.Exchange.Local.WrongItemFormat(csvLine.line))
                is CsvLine.ItemOperation -> {
                    // Only save lines that come after a successful clear take the insert-only
                    // path; delete lines always go through insertOrDelete.
                    if (isTableClear && csvLine is CsvLine.ItemOperation.SaveItem) {
                        insertOnly(csvLine = csvLine)
                    } else {
                        insertOrDelete(csvLine = csvLine)
                    }.also {
                        // Collection stops at the first failure, so countOfNotLoaded is at most
                        // one when the loop ends.
                        if (it is Either.Left) countOfNotLoaded++
                        if (it is Either.Right) countOfLoaded++
                    }
                }
            }
        }.map { result ->
            if (countOfLoaded % 10 == 0)
                // The check also holds while countOfLoaded is 0, so lines before the first
                // successful item emit too; after 10 successes one value with loaded = 10 is sent,
                // and the same happens again at 20, 30 and so on.
                progressListener.emit(
                    value = process.copy(
                        loaded = countOfLoaded,
                        notLoaded = countOfNotLoaded
                    )
                )
            // The failing value is recorded here, before takeWhile drops it, so processLines can
            // return it.
            if (result is Either.Left) executionResult = result
            result
        }.takeWhile { it.isRight }.collect()

        // Sent after a full run or an early stop, with isComplete true and the final counts.
        progressListener.emit(
            value = process.copy(
                loaded = countOfLoaded,
                notLoaded = countOfNotLoaded,
                isComplete = true
            )
        )
        return executionResult
    }

    @VisibleForTesting
    fun executeFileOperation(
        fileOperation: CsvLine.FileOperation<Measure>
    ): Either<Failure, Boolean> {
        // Таблица очищается только для операции CLEAR_AND_LOAD,
        // результат показывает, была ли таблица очищена.
        return if (fileOperation.type == ExchangeFileOperationType.CLEAR_AND_LOAD) {
            // A failed deleteAll is returned as Left, which ends processing of the file.
            measureDbRepository.deleteAll().let {
                when (it) {
                    is Either.Left -> Either.Left(it.a)
                    is Either.Right -> Either.Right(true)
                }
            }
        } else Either.Right(false)
    }

    @VisibleForTesting
    fun insertOnly(csvLine: CsvLine.ItemOperation.SaveItem<Measure>): Either<Failure, None> {
        // Plain insert is enough after CLEAR_AND_LOAD because the emptied table holds no earlier
        // rows to update; repository errors pass through as Left.
        return measureDbRepository.insert(csvLine.item.toDbEntity()).let {
            when (it) {
                is Either.Left -> Either.Left(it.a)
                is Either.Right -> Either.Right(None)
            }
        }
    }

    @VisibleForTesting
    fun insertOrDelete(csvLine: CsvLine.ItemOperation<Measure>): Either<Failure, None> {
        // Repository results are returned directly, and the when covers both item operation kinds.
        return when (csvLine) {
            is CsvLine.ItemOperation.DeleteItem ->
                measureDbRepository.delete(csvLine.item.toDbEntity())

            is CsvLine.ItemOperation.SaveItem -> {
                measureDbRepository.updateOrInsert(csvLine.item.toDbEntity())
            }
        }
    }

    /**
     * progressListener receives the progress values emitted by processLines, and file is read
     * through FileRepository.
     */
    class Params(
        val progressListener: MutableSharedFlow<LoadingProgress>,
        val file: File
    )
}
