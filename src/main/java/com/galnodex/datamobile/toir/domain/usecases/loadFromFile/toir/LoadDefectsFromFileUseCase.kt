/*
 * Imports defect log records from an exchange CSV file into the local database and reports
 * progress along the way. run asks the file repository for a flow of parsed lines and passes it to
 * processLines, which handles the lines in order. File operations may wipe the table, item lines
 * are saved or deleted, and malformed lines fail. Progress goes to the caller's shared flow at the
 * start, periodically, and once at the end. The first failure stops the remaining lines and
 * becomes the result.
 */
package com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase.None
import com.galnodex.datamobile.toir.data.files.mappers.toir.CsvToDefectLogEntityMapper
import com.galnodex.datamobile.toir.data.models.toir.DefectLog
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository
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

class LoadDefectsFromFileUseCase(
    private val fileRepository: FileRepository,
    private val defectLogDbRepository: DefectLogDbRepository,
) : UseCase<None, LoadDefectsFromFileUseCase.Params>() {

    class Params(
        val progressListener: MutableSharedFlow<LoadingProgress>,
        val file: File
    )

    /**
     * A Left from getCsvLineFlow is returned unchanged, so no progress is emitted in that case.
     */
    override suspend fun run(params: Params): Either<Failure, None> {
        return when (
            val response =
                fileRepository.getCsvLineFlow(params.file, CsvToDefectLogEntityMapper())
        ) {
            is Either.Left -> Either.Left(response.a)
            is Either.Right -> processLines(response.b, params.progressListener)
        }
    }

    private suspend fun processLines(
        csvLines: Flow<CsvLine<DefectLog>>,
        progressListener: MutableSharedFlow<LoadingProgress>,
    ): Either<Failure, None> {
        // Stays Right(None) until some line yields a Left, so only the first failure is returned.
        var result: Either<Failure, None> = Either.Right(None)
        var countOfLoaded = 0
        var countOfNotLoaded = 0
        // Each file operation line sets this flag. A successful CLEAR_AND_LOAD makes it true, any
        // other successful type makes it false, and a failed operation leaves it unchanged.
        var isTableClear = false

        // Every later emission copies this snapshot, so the file type stays DEFECT and only the
        // counts and isComplete change.
        val fileProgress = LoadingProgress.FileProgress.InProcess(
            fileType = ExchangeFileType.DEFECT,
            loaded = countOfLoaded,
            notLoaded = countOfNotLoaded,
            isComplete = false,
        )
        progressListener.emit(fileProgress)

        csvLines
            .map { line ->
                return@map when (line) {
                    is CsvLine.FileOperation -> executeFileOperation(line).also { isClearAndImport ->
                        if (isClearAndImport is Either.Right) isTableClear = isClearAndImport.b
                    }
                        .map { None }

                    is CsvLine.ItemOperation -> {
                        // якщо БД очищена і це новий запис - то додаємо його без зайвих перевірок
                        if (isTableClear && line is CsvLine.ItemOperation.SaveItem)
                            // The table was just emptied, so saves skip the update-or-insert path.
                            // A Left counts as not loaded and a Right as loaded.
                            insertOnly(line).also { result ->
                                if (result is Either.Left) countOfNotLoaded++
                                if (result is Either.Right) countOfLoaded++
                            }
                        else
                            insertOrDelete(line).also { result ->
                                if (result is Either.Left) countOfNotLoaded++
                                if (result is Either.Right) countOfLoaded++
                            }
                    }

                    is CsvLine.WrongFileOperation -> {
                        // Malformed operation or item lines are not added to either count, but
                        // their Left still ends processing.
                        toLeft(Failure.Exchange.Local.WrongFileOperation)
                    }

                    is CsvLine.WrongItem -> {
                        toLeft(Failure.Exchange.Local.WrongItemFormat(line.line))
                    }
                }
            }
            .map {
                // This fires whenever the loaded count is a multiple of ten, including zero. Going
                // from 9 to 10 emits, and a following failed or file operation line that leaves it
                // at 10 emits again.
                if (countOfLoaded % 10 == 0) {
                    // Не відправляємо кожну дрібну зміну - відправляємо кожен 10 запис
                    progressListener.emit(
                        fileProgress.copy(
                            loaded = countOfLoaded,
                            notLoaded = countOfNotLoaded,
                        )
                    )
                }
                // takeWhile checks result after this step, so the failing line still reaches
                // collect and only the lines after it are dropped.
                if (it is Either.Left) result = it
                it
            }
            .takeWhile { result is Either.Right }
            .collect()

        // The final snapshot with isComplete true is sent whether processing finished or stopped
        // on a failure.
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
     * Returns whether the table was cleared. For CLEAR_AND_LOAD, a failed deleteAll returns its
     * Left instead of true.
     */
    private fun executeFileOperation(
        fileOperation: CsvLine.FileOperation<DefectLog>
    ): Either<Failure, Boolean> {
        val isTableClear = fileOperation.type == ExchangeFileOperationType.CLEAR_AND_LOAD

        return if (isTableClear) when (val clearResponse = defectLogDbRepository.deleteAll()) {
            is Either.Left -> Either.Left(clearResponse.a)
            is Either.Right -> Either.Right(isTableClear)
        } else Either.Right(isTableClear)
    }

    /**
     * Вставляє запис без додаткових перевірок
     */
    private fun insertOnly(csvLine: CsvLine.ItemOperation.SaveItem<DefectLog>):
            Either<Failure, None> {
        // Inserts without checking for an existing record, relying on the preceding clear.
        return when (val response = defectLogDbRepository.insert(csvLine.item.toDbEntity())) {
            is Either.Left -> Either.Left(response.a)
            is Either.Right
            -> response.b.toLong().let { Either.Right(None) }
        }
    }

    /**
     * Used for deletes, and for saves when the table was not cleared. A save goes through
     * updateOrInsert, and a delete passes the converted entity to delete.
     */
    private fun insertOrDelete(csvLine: CsvLine.ItemOperation<DefectLog>):
            Either<Failure, None> {
        return when (csvLine) {
            is CsvLine.ItemOperation.SaveItem
            -> defectLogDbRepository.updateOrInsert(csvLine.item.toDbEntity())

            is CsvLine.ItemOperation.DeleteItem
            -> defectLogDbRepository.delete(csvLine.item.toDbEntity())
        }
    }
}
