/*
 * Imports a CSV file of repair-type-to-checklist links into the database and reports progress
 * through a shared flow. The file repository turns the file into a flow of parsed lines, and
 * processLines walks them in order. File-operation lines may wipe the table first, and item lines
 * save or delete single records. The first failing line stops the walk. Progress is emitted once
 * at the start, again as the loaded count reaches multiples of ten, and once at the end.
 */
package com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase.None
import com.galnodex.datamobile.toir.data.files.mappers.toir.CsvToRepairTypeToChecklistEntityMapper
import com.galnodex.datamobile.toir.data.models.toir.RepairTypeToChecklist
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairTypeToChecklistDbRepository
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

/**
 * Use case for loading RepairTypeToChecklist data from a file.
 *
 * **Parameters:**
 *
 * - `progressListener` - `MutableSharedFlow<LoadingProgress>` - A mutable shared flow for progress updates during loading.
 * - `file` - `File` - The file from which data is loaded.
 * **Returns:** None or Failure in case of an error.
 */
class LoadRepairTypeToChecklistsFromFileUseCase(
    private val fileRepository: FileRepository,
    private val repairTypeToChecklistDbRepository: RepairTypeToChecklistDbRepository
) : UseCase<None, LoadRepairTypeToChecklistsFromFileUseCase.Params>() {

    override suspend fun run(params: Params): Either<Failure, None> {
        val mapper = CsvToRepairTypeToChecklistEntityMapper()
        val flow =
            fileRepository.getCsvLineFlow(params.file, mapper)
        // A failure to open or parse the file is returned as is, and in that case no progress is
        // emitted at all.
        return when (flow) {
            is Either.Left -> Either.Left(flow.a)
            is Either.Right -> processLines(flow.b, params.progressListener)
        }
    }

    private suspend fun processLines(
        csvLineFlow: Flow<CsvLine<RepairTypeToChecklist>>,
        progressListener: MutableSharedFlow<LoadingProgress>
    ): Either<Failure, None> {
        // Holds the first Left seen. It stays a Right of None when every line succeeds, and it is
        // what the caller finally gets.
        var errorResult: Either<Failure, None> = None.toRight()
        // Set by each successful file-operation line: true after a CLEAR_AND_LOAD wipe, false
        // after any other operation. It decides whether later SaveItem lines use a plain insert.
        var isTableClear = false
        var countOfLoaded = 0
        var countOfNotLoaded = 0
        // The template that every later progress value is copied from, so the file type is set
        // only here.
        val initialProgress = LoadingProgress.FileProgress.InProcess(
            fileType = ExchangeFileType.REPAIR_TYPE_TO_CHECKLIST,
            loaded = countOfLoaded,
            notLoaded = countOfNotLoaded,
            isComplete = false
        )

        progressListener.emit(initialProgress)
        csvLineFlow
            // If we received a service command from the table file, we execute that command.
            // When executing commands, we may clear the old table
            .map {
                when (it) {
                    is CsvLine.WrongFileOperation -> Failure.Exchange.Local.WrongFileOperation.toLeft()
                    is CsvLine.FileOperation -> {
                        // Only the Boolean from a successful operation is kept; it is then mapped
                        // to None so all branches give the same result type.
                        executeFileOperation(it).also { result ->
                            if (result is Either.Right) {
                                isTableClear = result.b
                            }
                        }.map { None }
                    }

                    is CsvLine.WrongItem ->
                        Failure.Exchange.Local.WrongItemFormat(it.line).toLeft()

                    is CsvLine.ItemOperation -> {
                        (if (isTableClear && it is CsvLine.ItemOperation.SaveItem)
                            insertOnly(it)
                        else
                            insertOrDelete(it)).also { result ->
                            if (result is Either.Left) countOfNotLoaded++
                            if (result is Either.Right) countOfLoaded++
                        }
                    }
                }
            }
            // Every 10 loaded elements, we report the number of loaded elements
            .map {
                // This tests the running count, not whether this line loaded anything. It also
                // fires while the count is 0 and on every later line while the count stays at a
                // multiple of ten. For example, it fires after the 10th and the 20th successful
                // item.
                if (countOfLoaded % 10 == 0) {
                    val progress = initialProgress.copy(
                        loaded = countOfLoaded,
                        notLoaded = countOfNotLoaded,
                        isComplete = false
                    )

                    progressListener.emit(progress)
                }
                // takeWhile drops the failing element, so it is saved here, before that step, to
                // be returned after collection ends.
                if (it is Either.Left) errorResult = it
                it
            }
            // If there is an error, then the cycle will break, and the error is returned
            .takeWhile { it.isRight }
            .collect()

        // Emitted whether the walk finished or stopped on an error, with the counts as they were
        // at that point.
        val finishProgress = initialProgress.copy(
            loaded = countOfLoaded,
            notLoaded = countOfNotLoaded,
            isComplete = true
        )

        progressListener.emit(finishProgress)

        return errorResult
    }

    /**
     * Right(true) only when the operation is CLEAR_AND_LOAD and deleteAll succeeds. A failed
     * delete gives Left, which ends the import.
     */
    private fun executeFileOperation(fileOperation: CsvLine.FileOperation<RepairTypeToChecklist>): Either<Failure, Boolean> {
        return if (fileOperation.type == ExchangeFileOperationType.CLEAR_AND_LOAD) {
            repairTypeToChecklistDbRepository.deleteAll().map { true }
        } else false.toRight()
    }

    /**
     * Used only after the table was cleared, when there is no existing row left to update.
     */
    private fun insertOnly(csvLine: CsvLine.ItemOperation.SaveItem<RepairTypeToChecklist>): Either<Failure, None> {
        return repairTypeToChecklistDbRepository
            .insert(csvLine.item.toDbEntity())
            .map { None }
    }

    /**
     * DeleteItem lines always come here, even after a clear.
     */
    private fun insertOrDelete(csvLine: CsvLine.ItemOperation<RepairTypeToChecklist>): Either<Failure, None> {
        return when (csvLine) {
            is CsvLine.ItemOperation.SaveItem ->
                repairTypeToChecklistDbRepository.updateOrInsert(csvLine.item.toDbEntity())

            is CsvLine.ItemOperation.DeleteItem ->
                repairTypeToChecklistDbRepository.delete(csvLine.item.toDbEntity())
        }
    }

    /**
     * The listener receives InProcess values for the REPAIR_TYPE_TO_CHECKLIST file type.
     */
    class Params(
        val progressListener: MutableSharedFlow<LoadingProgress>,
        val file: File
    )
}
