/*
 * Loads user-to-user-group links from a CSV file into the database and reports progress through a
 * shared flow. run asks FileRepository for a flow of parsed lines. If that succeeds, processLines
 * walks the lines in order: a file-operation line may clear the table and switch later saves to
 * plain inserts, while item lines are saved or deleted one at a time. Loaded and failed counts are
 * local variables captured by the flow lambdas, and the first failing line ends the walk and
 * becomes the result.
 */
package com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.files.mappers.toir.usergroup.CsvToUserToUserGroupEntityMapper
import com.galnodex.datamobile.toir.data.models.toir.usergroup.UserToUserGroup
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.usergroup.UserToUserGroupDbRepository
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
 * UseCase для загрузки привязки пользователей к группам пользователей из csv файла.
 */
class LoadUserToUserGroupFromFileUseCase(
    private val fileRepository: FileRepository,
    private val userToUserGroupDbRepository: UserToUserGroupDbRepository
) : UseCase<UseCase.None, LoadUserToUserGroupFromFileUseCase.Params>() {

    /**
     * The caller owns the progress flow, which receives every progress update for this file.
     */
    class Params(
        val progressListener: MutableSharedFlow<LoadingProgress>,
        val file: File
    )

    override suspend fun run(params: Params): Either<Failure, UseCase.None> {
        val fileResult =
            fileRepository.getCsvLineFlow(params.file, CsvToUserToUserGroupEntityMapper())

        /**
         * If the file cannot be turned into a line flow, its failure is returned at once and no
         * progress is emitted.
         */
        return when (fileResult) {
            is Either.Left -> Either.Left(fileResult.a)
            is Either.Right -> processLines(fileResult.b, params.progressListener)
        }
    }

    private suspend fun processLines(
        csvLines: Flow<CsvLine<UserToUserGroup>>,
        progressListener: MutableSharedFlow<LoadingProgress>
    ): Either<Failure, UseCase.None> {
        // Stays Right unless a line fails, in which case it holds that line's failure.
        var result: Either<Failure, UseCase.None> = Either.Right(UseCase.None)
        var countOfLoaded = 0
        var countOfNotLoaded = 0

        val initialProgress = LoadingProgress.FileProgress.InProcess(
            ExchangeFileType.USER_TO_USER_GROUP,
            countOfLoaded,
            countOfNotLoaded,
            false
        )
        // Only a file-operation line sets this. It is true after a successful CLEAR_AND_LOAD, so
        // later saves call insert instead of updateOrInsert.
        var isTableClear = false

        progressListener.emit(initialProgress)

        csvLines.map { csvLine ->
            val lineResult: Either<Failure, UseCase.None> = when (csvLine) {
                is CsvLine.WrongFileOperation -> Failure.Exchange.Local.WrongFileOperation.toLeft()
                is CsvLine.FileOperation -> {
                    // If the clear fails, isTableClear keeps its value and the Left stops the
                    // load.
                    val operationResult = executeFileOperation(csvLine)
                    if (operationResult is Either.Right) {
                        isTableClear = operationResult.b
                    }
                    operationResult.map { UseCase.None }
                }

                is CsvLine.WrongItem -> Failure.Exchange.Local.WrongItemFormat(csvLine.line).toLeft()
                is CsvLine.ItemOperation -> {
                    val result = when (csvLine) {
                        is CsvLine.ItemOperation.SaveItem -> {
                            if (isTableClear) {
                                insertOnly(csvLine)
                            } else {
                                insertOrDelete(csvLine)
                            }
                        }

                        else -> insertOrDelete(csvLine)
                    }

                    // Only item lines are counted; file-operation lines and malformed lines change
                    // neither counter.
                    when (result) {
                        is Either.Left -> countOfNotLoaded++
                        is Either.Right -> countOfLoaded++
                    }

                    result
                }
            }

            lineResult
        }.map { either ->
            // Progress is reported every 10 loaded items
            if (countOfLoaded % 10 == 0)
                // The check also passes while countOfLoaded is 0, so a file-operation line read
                // before any item emits loaded=0.
                progressListener.emit(
                    initialProgress.copy(
                        loaded = countOfLoaded,
                        notLoaded = countOfNotLoaded
                    )
                )
            // The failure is stored before takeWhile sees it, so the failing line is both reported
            // and returned even though collection stops right after it.
            if (either is Either.Left) result = either
            either
        }.takeWhile {
            // Collection ends at the first Left, so no later line is read or written. collect()
            // only drives the flow.
            it.isRight
        }.collect()

        // This is sent after both success and failure, marking the file as done with the final
        // counts.
        progressListener.emit(
            initialProgress.copy(
                loaded = countOfLoaded,
                notLoaded = countOfNotLoaded,
                isComplete = true
            )
        )

        return result
    }

    fun executeFileOperation(fileOperation: CsvLine.FileOperation<UserToUserGroup>): Either<Failure, Boolean> {
        // Only CLEAR_AND_LOAD deletes all rows; any other type leaves the table as it is and
        // returns Right(false).
        val isClear = fileOperation.type == ExchangeFileOperationType.CLEAR_AND_LOAD

        return if (isClear) {
            when (val deleteResult = userToUserGroupDbRepository.deleteAll()) {
                is Either.Left -> Either.Left(deleteResult.a)
                is Either.Right -> Either.Right(isClear)
            }
        } else {
            Either.Right(isClear)
        }
    }

    /**
     * This is called only for saves that follow a successful clear in this run; a repository
     * failure is passed on as a Left.
     */
    fun insertOnly(csvLine: CsvLine.ItemOperation.SaveItem<UserToUserGroup>): Either<Failure, UseCase.None> {
        return when (val insertResult = userToUserGroupDbRepository.insert(csvLine.item.toDbEntity())) {
            is Either.Left -> Either.Left(insertResult.a)
            is Either.Right -> Either.Right(UseCase.None)
        }
    }

    /**
     * SaveItem goes to updateOrInsert and DeleteItem goes to delete, and the repository's Either
     * is returned unchanged.
     */
    fun insertOrDelete(csvLine: CsvLine.ItemOperation<UserToUserGroup>): Either<Failure, UseCase.None> {
        return when (csvLine) {
            is CsvLine.ItemOperation.SaveItem ->
                userToUserGroupDbRepository.updateOrInsert(csvLine.item.toDbEntity())

            is CsvLine.ItemOperation.DeleteItem ->
                userToUserGroupDbRepository.delete(csvLine.item.toDbEntity())
        }
    }
}
