/*
 * Imports unit RFID records from a CSV file into the local database and reports progress. The file
 * repository turns the file into a flow of parsed CSV lines, which processLines applies in order.
 * A file operation line may wipe the table first, and each item line is then saved or deleted
 * through the RFID repository. Counts go to the caller's shared flow at the start, every STABLE
 * loaded items and at the end, and processing stops at the first failed line.
 */
package com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.files.mappers.toir.CsvToUnitRfidEntityMapper
import com.galnodex.datamobile.toir.data.models.toir.UnitRfid
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitRfidDbRepository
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

class LoadUnitRfidsFromFileUseCase(
    private val fileRepository: FileRepository,
    private val unitRfidDbRepository: UnitRfidDbRepository,
) : UseCase<UseCase.None, LoadUnitRfidsFromFileUseCase.Params>() {

    /**
     * Holds the flow that receives every progress emission and the CSV file to read.
     */
    class Params(
        val progressListener: MutableSharedFlow<LoadingProgress>,
        val file: File,
    )

    companion object {
        // Шаг (в загруженных строках), с которым отправляется прогресс
        private const val STABLE = 10
    }

    /**
     * Загружает RFID УЕ из файла
     * @param params класс параметров вызова
     * @return Either.Right(None) в случае успешной загрузки или Either.Left(Failure) в случае ошибки загрузки
     *
     */
    override suspend fun run(params: Params): Either<Failure, None> {
        // If the file cannot be read as CSV lines, the Left is returned as is and nothing is
        // emitted to the listener.
        val csvLinesFlow =
            fileRepository.getCsvLineFlow(params.file, CsvToUnitRfidEntityMapper())
        return when (csvLinesFlow) {
            is Either.Left -> Either.Left(csvLinesFlow.a)
            is Either.Right -> processLines(csvLinesFlow.b, params.progressListener)
        }
    }

    private suspend fun processLines(
        csvLines: Flow<CsvLine<UnitRfid>>,
        progressListener: MutableSharedFlow<LoadingProgress>
    ): Either<Failure, None> {
        // Starts as success and is replaced by the first Left seen, which is also the element that
        // stops the flow.
        var result: Either<Failure, None> = None.toRight()
        var countOfLoaded = 0
        var countOfNotLoaded = 0
        val progress = LoadingProgress.FileProgress.InProcess(
            ExchangeFileType.UNIT_RFID,
            countOfLoaded,
            countOfNotLoaded,
            false
        )
        // Set by the file operation line. It is true only after a CLEAR_AND_LOAD whose deleteAll
        // succeeded, so later saves can skip the update path.
        var isTableClear = false

        progressListener.emit(progress)
        csvLines
            .map {
                when (it) {
                    is CsvLine.WrongFileOperation -> Failure.Exchange.Local.WrongFileOperation.toLeft()
                    is CsvLine.FileOperation -> executeFileOperation(it).also { operation ->
                        if (operation is Either.Right) isTableClear = operation.b
                    }.map { None }

                    is CsvLine.WrongItem -> Failure.Exchange.Local.WrongItemFormat(it.line).toLeft()
                    is CsvLine.ItemOperation -> {
                        val op: Either<Failure, None> = when {
                            // With the table just emptied, a save cannot match an existing row, so
                            // a plain insert is enough. Deletes still go through insertOrDelete.
                            isTableClear && it is CsvLine.ItemOperation.SaveItem -> insertOnly(it)
                            else -> insertOrDelete(it)
                        }
                        // Collection stops at the first Left, so notLoaded ends as 0 or 1.
                        if (op is Either.Left) countOfNotLoaded++
                        if (op is Either.Right) countOfLoaded++
                        op
                    }
                }
            }
            .onEach {
                // Runs after every line, not only item lines. With 20 loaded, a failing item or a
                // file operation line still emits. While loaded is 0, every line emits.
                if (countOfLoaded % STABLE == 0) {
                    progressListener.emit(
                        progress.copy(
                            loaded = countOfLoaded,
                            notLoaded = countOfNotLoaded,
                            isComplete = false
                        )
                    )
                }
                // Stored before takeWhile so the failure survives even though this element ends
                // collection.
                if (it is Either.Left) result = it
            }
            .takeWhile { it is Either.Right }
            .collect()

        // Sent with isComplete true whether the load succeeded or stopped on a failure.
        progressListener.emit(
            progress.copy(
                loaded = countOfLoaded,
                notLoaded = countOfNotLoaded,
                isComplete = true
            )
        )

        return result
    }

    /**
     * Returns Right(true) only when the table was cleared, and Right(false) for any other
     * operation type.
     */
    private fun executeFileOperation(
        fileOperation: CsvLine.FileOperation<UnitRfid>
    ): Either<Failure, Boolean> {
        val isTableClear = fileOperation.type == ExchangeFileOperationType.CLEAR_AND_LOAD
        return if (isTableClear) {
            // A failed deleteAll yields Left, which leaves isTableClear unchanged and stops the
            // load.
            unitRfidDbRepository.deleteAll().map { isTableClear }
        } else Either.Right(isTableClear)
    }

    private fun insertOnly(csvLine: CsvLine.ItemOperation.SaveItem<UnitRfid>): Either<Failure, None> =
        unitRfidDbRepository.insert(csvLine.item.toDbEntity()).map { None }

    /**
     * Saves use updateOrInsert, so a repeated RFID line updates the existing row instead of
     * failing.
     */
    private fun insertOrDelete(csvLine: CsvLine.ItemOperation<UnitRfid>): Either<Failure, None> =
        when (csvLine) {
            is CsvLine.ItemOperation.DeleteItem -> {
                (if (csvLine.item.value != null) {
                    // Delete needs both the unit id and the value. A line whose value is null
                    // counts as loaded without any database call.
                    unitRfidDbRepository.delete(csvLine.item.unitId, csvLine.item.value!!)
                } else null) ?: None.toRight()
            }

            is CsvLine.ItemOperation.SaveItem -> unitRfidDbRepository.updateOrInsert(csvLine.item.toDbEntity())
        }
}
