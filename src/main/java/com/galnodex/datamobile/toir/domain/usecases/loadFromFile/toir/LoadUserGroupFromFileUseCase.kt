/*
 * Loads user groups from a CSV exchange file into the local database and reports progress along
 * the way. The run method gets a flow of parsed lines from the file repository and passes it to
 * processLines. processLines handles the lines one at a time: file operations may clear the table,
 * and item operations save or delete rows. It emits progress to the caller's shared flow and stops
 * at the first failure.
 */
package com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase.None
import com.galnodex.datamobile.toir.data.files.mappers.toir.usergroup.CsvToUserGroupEntityMapper
import com.galnodex.datamobile.toir.data.models.toir.usergroup.UserGroup
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.usergroup.UserGroupDbRepository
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

class LoadUserGroupFromFileUseCase(
    private val fileRepository: FileRepository,
    private val userGroupDbRepository: UserGroupDbRepository,
) : UseCase<None, LoadUserGroupFromFileUseCase.Params>() {

    /**
     * A failure to open or map the file is returned as it is, and no progress is emitted.
     */
    override suspend fun run(params: Params): Either<Failure, None> =
        when (val csvLineFlow = fileRepository.getCsvLineFlow(
            params.file,
            CsvToUserGroupEntityMapper()
        )) {
            is Either.Left -> Either.Left(csvLineFlow.a)
            is Either.Right -> processLines(csvLineFlow.b, params.progressListener)
        }

    /**
     * Process lines from csv file
     */
    private suspend fun processLines(
        csvLines: Flow<CsvLine<UserGroup>>,
        progressListener: MutableSharedFlow<LoadingProgress>,
    ): Either<Failure, None> {
        // Holds the failure that stopped processing. Processing stops at the first Left, so this
        // is that first failure, or Right(None) if every line succeeded.
        var result: Either<Failure, None> = Either.Right(None)
        var countOfLoaded = 0
        var countOfNotLoaded = 0
        // Each later progress report copies this template, so the file type stays the same across
        // every report.
        val process = LoadingProgress.FileProgress.InProcess(
            ExchangeFileType.USER_GROUP,
            countOfLoaded,
            countOfNotLoaded,
            false
        )
        // Set only by a successful file operation. While it is true, saved items use a plain
        // insert, because the table has just been emptied.
        var isTableClear = false
        progressListener.emit(process)

        // The flow is collected lazily, so lines after a failing one are never read or written.
        csvLines.map { csvLine ->
            when (csvLine) {
                is CsvLine.WrongFileOperation -> Failure.Exchange.Local.WrongFileOperation.toLeft()
                is CsvLine.WrongItem -> Failure.Exchange.Local.WrongItemFormat(csvLine.line).toLeft()
                is CsvLine.FileOperation -> {
                    val operationResult = executeFileOperation(csvLine)
                    if (operationResult is Either.Right) {
                        isTableClear = operationResult.b
                    }
                    operationResult.map { None }
                }
                is CsvLine.ItemOperation -> {
                    // A DeleteItem always goes through insertOrDelete, even after the table has
                    // been cleared.
                    val insertResult = if (isTableClear && csvLine is CsvLine.ItemOperation.SaveItem)
                        insertOnly(csvLine)
                    else
                        insertOrDelete(csvLine)
                    // A failed item stops the flow, so countOfNotLoaded reaches at most 1 before
                    // the final report.
                    if (insertResult is Either.Left) countOfNotLoaded++
                    if (insertResult is Either.Right) countOfLoaded++
                    insertResult
                }
            }
        }.map { either ->
            if (countOfLoaded % 10 == 0) {
                // This runs for every line where the loaded count is a multiple of 10. For
                // example, a failing wrong-format first line is reported with 0 loaded, and a line
                // at 20 loaded is reported too.
                progressListener.emit(
                    process.copy(
                        loaded = countOfLoaded,
                        notLoaded = countOfNotLoaded
                    )
                )
            }
            // This map still sees the failing element before takeWhile drops it, which is how the
            // failure reaches result.
            if (either is Either.Left) {
                result = either
            }
            either
        }.takeWhile { it.isRight }.collect()
        // The final report with isComplete = true is emitted whether the loop finished or stopped
        // on a failure.
        progressListener.emit(
            process.copy(
                loaded = countOfLoaded,
                notLoaded = countOfNotLoaded,
                isComplete = true,
            )
        )
        return result
    }

    /**
     * Delete all user groups if the operation requires clearing the table,
     * returns whether the table was cleared
     */
    private fun executeFileOperation(fileOperation: CsvLine.FileOperation<UserGroup>): Either<Failure, Boolean> {
        // Any other operation type leaves the table as it is, and a later such operation resets
        // isTableClear to false.
        val clearTable = fileOperation.type == ExchangeFileOperationType.CLEAR_AND_LOAD
        return if (clearTable) {
            // If the delete fails, its failure is passed on, and processLines then stops.
            when (val deleteResult = userGroupDbRepository.deleteAll()) {
                is Either.Left -> Either.Left(deleteResult.a)
                is Either.Right -> Either.Right(clearTable)
            }
        } else
            Either.Right(clearTable)
    }

    /**
     * Insert user group only
     */
    private fun insertOnly(csvLine: CsvLine.ItemOperation.SaveItem<UserGroup>): Either<Failure, None> =
        when (val insertResult = userGroupDbRepository.insert(csvLine.item.toDbEntity())) {
            is Either.Left -> Either.Left(insertResult.a)
            is Either.Right -> Either.Right(None)
        }

    /**
     * Update or insert a saved item, delete a deleted item
     */
    private fun insertOrDelete(csvLine: CsvLine.ItemOperation<UserGroup>): Either<Failure, None> =
        when (csvLine) {
            is CsvLine.ItemOperation.SaveItem ->
                userGroupDbRepository.updateOrInsert(csvLine.item.toDbEntity())
            is CsvLine.ItemOperation.DeleteItem ->
                userGroupDbRepository.delete(csvLine.item.toDbEntity())
        }

    /**
     * The caller owns progressListener and can collect the progress reports emitted while the file
     * loads.
     */
    class Params(
        val progressListener: MutableSharedFlow<LoadingProgress>,
        val file: File,
    )
}
