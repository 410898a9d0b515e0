/*
 * Loads unit records from a CSV exchange file into the unit database table and reports progress to
 * a shared flow. run asks the file repository for a flow of parsed lines and passes it to
 * processLines, which handles the lines in order. A file-operation line may empty the table, and
 * item lines after it are then saved with plain inserts; otherwise each item line is updated,
 * inserted or deleted. Processing stops at the first failing line, and that failure becomes the
 * result. A final progress event marked complete is emitted whether the load succeeded or stopped
 * on a failure.
 */
package com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.files.mappers.toir.CsvToUnitEntityMapper
import com.galnodex.datamobile.toir.data.models.toir.Unit
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitDbRepository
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
import kotlinx.coroutines.flow.transform

class LoadUnitsFromFileUseCase(
    private val fileRepository: FileRepository,
    private val unitDbRepository: UnitDbRepository,
) : UseCase<UseCase.None, LoadUnitsFromFileUseCase.Params>() {

    override suspend fun run(params: Params): Either<Failure, None> {
        // Lines are parsed with CsvToUnitEntityMapper. A Left here means no line flow was
        // produced, so its failure is returned at once, without any progress events.
        val result = fileRepository.getCsvLineFlow(
            exchangeFile = params.file,
            mapper = CsvToUnitEntityMapper(),
        )
        return when (result) {
            is Either.Left -> Either.Left(result.a)
            is Either.Right -> {
                processLines(result.b, params.progressListener)
            }
        }
    }

    private suspend fun processLines(
        csvLines: Flow<CsvLine<Unit>>,
        progressListener: MutableSharedFlow<LoadingProgress>,
    ): Either<Failure, None> {
        // The counters, the table-clear flag and this result are local state shared by the map and
        // transform stages below, which run one after the other for each line.
        var result: Either<Failure, None> = Either.Right(None)
        var countOfLoaded = 0
        var countOfNotLoaded = 0
        // Only a file-operation line changes this flag, so a CLEAR_AND_LOAD affects only the item
        // lines that come after it in the file.
        var isTableClear = false
        val fileProgress = LoadingProgress.FileProgress.InProcess(
            fileType = ExchangeFileType.UNIT,
            loaded = countOfLoaded,
            notLoaded = countOfNotLoaded,
            isComplete = false,
        )
        // Sent before any line is read, so listeners see the unit file start at 0 loaded and 0 not
        // loaded.
        progressListener.emit(fileProgress)
        csvLines.map { csvLine ->
            when (csvLine) {
                is CsvLine.WrongFileOperation -> Either.Left(Failure.Exchange.Local.WrongFileOperation)
                is CsvLine.FileOperation -> {
                    // The result is Right(true) only when the operation is CLEAR_AND_LOAD and
                    // deleteAll succeeded. Any other operation type gives Right(false), which
                    // switches later saves back to updateOrInsert.
                    executeFileOperation(fileOperation = csvLine).also {
                        if (it is Either.Right) isTableClear = it.b
                    }.map {
                        None
                    }
                }

                is CsvLine.WrongItem -> Either.Left(Failure.Exchange.Local.WrongItemFormat(csvLine.line))
                is CsvLine.ItemOperation -> {
                    // After the table was cleared, saved items can be inserted without an existence check
                    (if (isTableClear) {
                        when (csvLine) {
                            is CsvLine.ItemOperation.SaveItem -> insertOnly(csvLine)
                            else -> insertOrDelete(csvLine)
                        }
                    } else {
                        insertOrDelete(csvLine)
                    }).also {
                        // Only item lines are counted. File-operation lines and malformed lines
                        // change neither counter.
                        if (it is Either.Left) countOfNotLoaded++
                        if (it is Either.Right) countOfLoaded++
                    }
                }
            }
        }.transform { either ->
            // Report progress on every tenth loaded item
            if (countOfLoaded % 10 == 0) {
                progressListener.emit(
                    fileProgress.copy(
                        loaded = countOfLoaded,
                        notLoaded = countOfNotLoaded
                    )
                )
            }
            // The failure is stored here, before takeWhile drops the Left, and this is how the
            // first failure reaches the caller.
            if (either is Either.Left) result = either
            emit(either)
        }.takeWhile { it.isRight }.collect()
        // Sent both after success and after a stop on failure, carrying the counts reached so far.
        progressListener.emit(
            fileProgress.copy(
                loaded = countOfLoaded,
                notLoaded = countOfNotLoaded,
                isComplete = true
            )
        )
        return result
    }

    /**
     * Only CLEAR_AND_LOAD touches the database. If deleteAll fails, the table state is unknown and
     * its failure is returned in place of the flag.
     */
    private fun executeFileOperation(fileOperation: CsvLine.FileOperation<Unit>): Either<Failure, Boolean> {
        val isTableClear = (fileOperation.type == ExchangeFileOperationType.CLEAR_AND_LOAD)
        if (isTableClear) {
            unitDbRepository.deleteAll().also {
                when (it) {
                    is Either.Left -> return Either.Left(it.a)
                    is Either.Right -> {}
                }
            }
        }
        return Either.Right(isTableClear)
    }

    private fun insertOnly(csvLine: CsvLine.ItemOperation.SaveItem<Unit>):
            Either<Failure, None> {
        // This is a plain insert with no update path, chosen only when an earlier CLEAR_AND_LOAD
        // emptied the table.
        unitDbRepository.insert(csvLine.item.toDbEntity()).also {
            return when (it) {
                is Either.Right -> Either.Right(None)
                is Either.Left -> Either.Left(it.a)
            }
        }
    }

    /**
     * The repository's result is returned unchanged, so a failed update or delete stops the load
     * through the Left check in processLines.
     */
    private fun insertOrDelete(csvLine: CsvLine.ItemOperation<Unit>): Either<Failure, None> {
        return when (csvLine) {
            is CsvLine.ItemOperation.SaveItem -> unitDbRepository.updateOrInsert(
                entity = csvLine.item.toDbEntity(),
            )

            is CsvLine.ItemOperation.DeleteItem -> unitDbRepository.delete(
                entity = csvLine.item.toDbEntity(),
            )
        }
    }

    class Params(val progressListener: MutableSharedFlow<LoadingProgress>, val file: File)
}
