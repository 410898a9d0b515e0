/*
 * Reads a node attribute CSV file as a flow of parsed lines, applies each line to the node
 * attribute table, and reports progress through a shared flow. run asks the file repository for
 * the line flow and passes it to processLines. processLines sends file-level lines to
 * executeFileOperation and item lines to insertOnly or insertOrDelete. A clear-and-load file
 * operation empties the table and sets a flag, so later save items become plain inserts instead of
 * update-or-insert calls. Collection stops at the first failing line, and after a final progress
 * event marked complete, that failure is returned.
 */
package com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.files.mappers.toir.CsvToNodeAttributeEntityMapper
import com.galnodex.datamobile.toir.data.models.toir.NodeAttribute
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.NodeAttributeDbRepository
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

class LoadNodeAttributesFromFileUseCase(
    private val fileRepository: FileRepository,
    private val nodeAttributeDbRepository: NodeAttributeDbRepository
) : UseCase<UseCase.None, LoadNodeAttributesFromFileUseCase.Params>() {
    class Params(
        val progressListener: MutableSharedFlow<LoadingProgress>,
        val file: File
    )

    /**
     * If the file repository fails to produce the line flow, its failure is returned without
     * emitting any progress.
     */
    override suspend fun run(params: Params): Either<Failure, None> {
        val linesOrFailure = fileRepository.getCsvLineFlow(
            params.file,
            CsvToNodeAttributeEntityMapper()
        )
        return when (linesOrFailure) {
            is Either.Left -> Either.Left(linesOrFailure.a)
            is Either.Right -> processLines(linesOrFailure.b, params.progressListener)
        }
    }

    private suspend fun processLines(
        csvLines: Flow<CsvLine<NodeAttribute>>,
        progressListener: MutableSharedFlow<LoadingProgress>
    ): Either<Failure, None> {
        // Stays Right(None) unless a Left reaches the second map stage; that Left becomes the
        // return value.
        var result: Either<Failure, None> = Either.Right(None)
        var countOfLoaded = 0
        var countOfNotLoaded = 0
        // Defaults to false, so if no file operation line comes before the items, every save uses
        // updateOrInsert.
        var isTableClear = false
        var process = LoadingProgress.FileProgress.InProcess(
            fileType = ExchangeFileType.NODE_ATTRIBUTE,
            loaded = countOfLoaded,
            notLoaded = countOfNotLoaded,
            isComplete = false
        )
        // Sends an initial event with zero counts before any line is read.
        progressListener.emit(process)

        csvLines.map { csvLine ->
            when (csvLine) {
                is CsvLine.WrongFileOperation -> Failure.Exchange.Local.WrongFileOperation.toLeft()
                is CsvLine.FileOperation -> {
                    // apply stores the Boolean from the file operation in isTableClear, then map
                    // replaces it with None so this branch has the same type as the others.
                    executeFileOperation(csvLine).apply {
                        if (this is Either.Right) {
                            isTableClear = this.b
                        }
                    }.map { None }
                }
                is CsvLine.WrongItem -> Failure.Exchange.Local.WrongItemFormat(csvLine.line).toLeft()
                is CsvLine.ItemOperation -> {
                    val res = when {
                        // Only a save item after a successful clear uses insertOnly; delete items
                        // always go through insertOrDelete.
                        isTableClear && csvLine is CsvLine.ItemOperation.SaveItem -> {
                            insertOnly(csvLine)
                        }
                        else -> {
                            insertOrDelete(csvLine)
                        }
                    }
                    if (res is Either.Left) {
                        countOfNotLoaded++
                    }
                    if (res is Either.Right) {
                        countOfLoaded++
                    }
                    res
                }
            }
        }.map { either ->
            // Progress is reported once per 10 loaded items
            if (countOfLoaded % 10 == 0)
                // Besides every tenth loaded item, this also fires while the count is 0 (for
                // example, for a file operation line) and again for a failing item if the loaded
                // count is still a multiple of ten.
                progressListener.emit(
                    process.copy(
                        loaded = countOfLoaded,
                        notLoaded = countOfNotLoaded
                    )
                )
            // The Left is stored here before takeWhile drops it and ends collection, so the first
            // failing line's failure is what gets returned.
            if (either is Either.Left) {
                result = either
            }
            either
        }.takeWhile { it.isRight }.collect()

        // The completion event is sent even when a failure ended collection early.
        process = process.copy(
            loaded = countOfLoaded,
            notLoaded = countOfNotLoaded,
            isComplete = true
        )

        progressListener.emit(process)
        return result
    }

    /**
     * Returns true only for CLEAR_AND_LOAD after deleteAll succeeds. Any other type returns false
     * and leaves the table untouched. A failed deleteAll becomes a Left, which stops processing.
     */
    private fun executeFileOperation(fileOperation: CsvLine.FileOperation<NodeAttribute>): Either<Failure, Boolean> {
        val isTableClear = fileOperation.type == ExchangeFileOperationType.CLEAR_AND_LOAD
        if (isTableClear) {
            val result = nodeAttributeDbRepository.deleteAll()
            if (result is Either.Left) {
                return Either.Left(result.a)
            }
        }
        return Either.Right(isTableClear)
    }

    /**
     * Plain insert. The repository's success value is replaced with None, and a failure is passed
     * on.
     */
    private fun insertOnly(csvLine: CsvLine.ItemOperation.SaveItem<NodeAttribute>): Either<Failure, None> {
        return when (val result = nodeAttributeDbRepository.insert(csvLine.item.toDbEntity())) {
            is Either.Left -> Either.Left(result.a)
            is Either.Right -> Either.Right(None)
        }
    }

    /**
     * Save items go to updateOrInsert and delete items to delete. The repository results are
     * returned unchanged.
     */
    private fun insertOrDelete(csvLine: CsvLine.ItemOperation<NodeAttribute>): Either<Failure, None> {
        return when (csvLine) {
            is CsvLine.ItemOperation.SaveItem -> {
                nodeAttributeDbRepository.updateOrInsert(csvLine.item.toDbEntity())
            }
            is CsvLine.ItemOperation.DeleteItem -> {
                nodeAttributeDbRepository.delete(csvLine.item.toDbEntity())
            }
        }
    }
}
