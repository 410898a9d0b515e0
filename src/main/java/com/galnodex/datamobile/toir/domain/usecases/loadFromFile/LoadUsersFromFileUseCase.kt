/*
 * Loads users from an exchange CSV file into the user database and reports progress through a
 * shared flow. run asks fileRepository for a flow of parsed lines and hands it to processLines,
 * which walks the lines in order, sending file-level operations to executeFileOperation and user
 * lines to insertOnly or insertOrDelete. State carried across lines (whether the table was
 * cleared, whether an admin was stored, and the loaded and not-loaded counts) lives in local
 * variables of processLines, so line order matters: a clear affects only the lines after it.
 * Loading stops at the first failing line, and the default admin is removed afterwards only if an
 * admin user was saved.
 */
package com.galnodex.datamobile.toir.domain.usecases.loadFromFile

import androidx.annotation.VisibleForTesting
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Either.Left
import com.galnodex.datamobile.toir.core.functional.Either.Right
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.files.mappers.CsvToUserEntityMapper
import com.galnodex.datamobile.toir.data.models.User
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.UserDbRepository
import com.galnodex.datamobile.toir.domain.entities.CsvLine
import com.galnodex.datamobile.toir.domain.entities.CsvLine.FileOperation
import com.galnodex.datamobile.toir.domain.entities.CsvLine.ItemOperation
import com.galnodex.datamobile.toir.domain.entities.CsvLine.ItemOperation.DeleteItem
import com.galnodex.datamobile.toir.domain.entities.CsvLine.ItemOperation.SaveItem
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileOperationType
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.extensions.entity.toDbEntity

import java.io.File

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.takeWhile

class LoadUsersFromFileUseCase(
    private val fileRepository: FileRepository,
    private val userDbRepository: UserDbRepository,
) : UseCase<Boolean, LoadUsersFromFileUseCase.Params>() {

    /**
     * Returns Left only when the file cannot be turned into a line flow; problems inside the file
     * end loading early but still yield Right, true when at least one line was counted as loaded.
     */
    override suspend fun run(params: Params): Either<Failure, Boolean> {

        return when (val csvLinesFlow = fileRepository.getCsvLineFlow(params.file, CsvToUserEntityMapper())) {
            is Left -> {
                Either.Left(csvLinesFlow.a)
            }
            is Right -> {
                processLines(csvLinesFlow.b, params.progressListener)
            }
        }
    }

    private suspend fun processLines(
        csvLines: Flow<CsvLine<User>>,
        progressListener: MutableSharedFlow<LoadingProgress>,
    ): Either<Failure, Boolean> {
        // These counters and flags are changed from inside the map lambdas, which run one element
        // at a time while collect runs in this coroutine.
        var countOfLoaded = 0
        var countOfNotLoaded = 0
        val initialProgress = LoadingProgress.FileProgress.InProcess(
            fileType = ExchangeFileType.USER,
            loaded = countOfLoaded,
            notLoaded = countOfNotLoaded,
            isComplete = false
        )
        // Set by each file-level line: true after a successful CLEAR_AND_LOAD and false after any
        // other type, so later SaveItem lines switch between plain insert and update-or-insert.
        var isTableClear = false
        var isAdminLoaded = false

        progressListener.emit(initialProgress)

        csvLines
            .map { csvLine: CsvLine<User> ->
                when (csvLine) {
                    is CsvLine.WrongFileOperation -> {
                        Failure.Exchange.Local.WrongFileOperation.toLeft()
                    }
                    is FileOperation -> {
                        executeFileOperation(csvLine).also {
                            if (it is Right) {
                                isTableClear = it.b
                            }
                        }.map { UseCase.None }

                    }
                    is CsvLine.WrongItem -> {
                        Failure.Exchange.Local.WrongItemFormat(csvLine.line).toLeft()
                    }
                    is ItemOperation -> {
                        when {
                            // Deletes always take the else branch, and each successful delete is
                            // counted as loaded as well.
                            isTableClear && csvLine is SaveItem -> {
                                insertOnly(csvLine).also {
                                    if (it is Left) countOfNotLoaded++
                                    if (it is Right){
                                        if (csvLine.item.isAdmin) isAdminLoaded = true
                                        countOfLoaded++
                                    }
                                }
                            }
                            else -> {
                                insertOrDelete(csvLine).also {
                                    if (it is Left) countOfNotLoaded++
                                    if (it is Right){
                                        // For saves, b is the saved user's isAdmin; for deletes it
                                        // is false.
                                        if (it.b) isAdminLoaded = true
                                        countOfLoaded++
                                    }
                                }
                            }
                        }
                    }
                }
            }
            .map {
                // Progress is reported on every tenth loaded user
                if (countOfLoaded % 10 == 0) {
                    // The check runs for every line, not only for loaded ones, so it also fires at
                    // zero and repeats while a multiple of ten stays unchanged; for a file of 25
                    // valid user lines it emits at 10 and 20, between the initial 0 and the final
                    // 25.
                    progressListener.emit(
                        initialProgress.copy(
                            loaded = countOfLoaded,
                            notLoaded = countOfNotLoaded
                        )
                    )
                }
                if (it is Left) it.a.toLeft()
                // The element is passed on to takeWhile, which stops collection at the first Left,
                // so a malformed line or a failed database call ends the import; the not-loaded
                // count therefore reaches at most one.
                it
            }
            .takeWhile { it.isRight }
            .collect()

        // Runs even when loading stopped early, as long as an admin was saved before the failure.
        if (isAdminLoaded) deleteDefaultAdmin()

        progressListener.emit(
            initialProgress.copy(
                loaded = countOfLoaded,
                notLoaded = countOfNotLoaded,
                isComplete = true
            )
        )

        // Failures inside the flow do not change the result; only the loaded count decides it.
        return (countOfLoaded > 0).toRight()
    }

    /** Выполнить операцию над файлом в целом */
    @VisibleForTesting
    internal fun executeFileOperation(fileOperation: FileOperation<User>): Either<Failure, Boolean> {
        // Only CLEAR_AND_LOAD touches the database; the Boolean tells processLines whether the
        // table was emptied, and a failed deleteAll returns its Failure so the caller stops.
        val isTableClear = fileOperation.type == ExchangeFileOperationType.CLEAR_AND_LOAD

        return if (isTableClear) {
            when (val result = userDbRepository.deleteAll()) {
                is Left -> Either.Left(result.a)
                is Right -> Either.Right(isTableClear)
            }
        } else {
            Either.Right(isTableClear)
        }
    }

    /** Выполнить операцию только вставки */
    @VisibleForTesting
    internal fun insertOnly(
        csvLine: SaveItem<User>
    ): Either<Failure, UseCase.None> {
        // Used only for SaveItem lines after a successful clear in the same file; the insert's
        // Failure is passed on unchanged.
        return when (val either = userDbRepository.insert(csvLine.item.toDbEntity())) {
            is Left -> Either.Left(either.a)
            is Right -> Either.Right(UseCase.None)
        }
    }

    /** Выполнить операцию вставки как новой записи и обновления существующей или удаления */
    @VisibleForTesting
    internal fun insertOrDelete(
        csvLine: ItemOperation<User>
    ): Either<Failure, Boolean> {
        // The Right value marks whether an admin user was written, which processLines uses to
        // decide on deleteDefaultAdmin.
        return when (csvLine) {
            is SaveItem<User> -> {
                userDbRepository.updateOrInsert(csvLine.item.toDbEntity())
                    .let { either: Either<Failure, UseCase.None> ->
                        when (either) {
                            is Left -> Either.Left(either.a)
                            is Right -> csvLine.item.isAdmin.toRight()
                        }
                    }
            }
            is DeleteItem<User> -> {
                userDbRepository.delete(csvLine.item.toDbEntity())
                    .let { either: Either<Failure, UseCase.None> ->
                        when (either) {
                            is Left -> Either.Left(either.a)
                            is Right -> false.toRight()
                        }
                    }
            }
        }
    }

    private fun deleteDefaultAdmin(){
        userDbRepository.deleteDefaultAdmin()
    }
    /**
     * progressListener receives every LoadingProgress emitted by processLines, and file is the
     * source handed to fileRepository.
     */
    class Params(
        val progressListener: MutableSharedFlow<LoadingProgress>,
        val file: File
    )
}
