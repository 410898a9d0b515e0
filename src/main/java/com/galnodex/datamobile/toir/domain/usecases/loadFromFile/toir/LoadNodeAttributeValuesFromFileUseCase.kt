/*
 * Streams a CSV file of node attribute values into the database and reports progress through a
 * shared flow. run obtains a flow of parsed lines from the file repository, and processLines
 * handles each line in order. A file operation line can wipe the table, after which save lines use
 * a plain insert instead of update-or-insert. Processing stops at the first failed line, and that
 * failure is returned. A final progress event marked as finished is emitted whether the run
 * stopped early or read every line.
 */
package com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase.None
import com.galnodex.datamobile.toir.data.files.mappers.toir.CsvToNodeAttributeValueEntityMapper
import com.galnodex.datamobile.toir.data.models.toir.NodeAttributeValue
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.NodeAttributeValueDbRepository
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

class LoadNodeAttributeValuesFromFileUseCase(
    private val fileRepository: FileRepository,
    private val nodeAttributeValueDbRepository: NodeAttributeValueDbRepository
) :
    UseCase<None, LoadNodeAttributeValuesFromFileUseCase.Params>() {

    override suspend fun run(params: Params): Either<Failure, None> {
        // If the flow cannot be opened, its failure is returned and no progress is emitted.
        val entityFlow = fileRepository.getCsvLineFlow(params.file, CsvToNodeAttributeValueEntityMapper())
        return when (entityFlow) {
            is Either.Left -> Either.Left(entityFlow.a)
            is Either.Right -> processLines(entityFlow.b, params.progressListener)
        }
    }

    private suspend fun processLines(
        entityFlow: Flow<CsvLine<NodeAttributeValue>>,
        progressListener: MutableSharedFlow<LoadingProgress>
    ): Either<Failure, None> {
        // Stays Right(None) unless a line fails, so an empty file yields success.
        var result: Either<Failure, None> = Either.Right(None)
        var countOfLoaded = 0
        var countOfNotLoaded = 0
        // Shared across lines by the map lambda: it is set by a file operation and read by later
        // save lines.
        var isTableClear = false

        progressListener.emit(
            LoadingProgress.FileProgress.InProcess(
                ExchangeFileType.NODE_ATTRIBUTE_VALUE, countOfLoaded, countOfNotLoaded, false
            )
        )

        entityFlow.map { csvLine ->
            when (csvLine) {
                is CsvLine.ItemOperation -> {
                    // Once the table has been cleared, saves skip the existence check; deletes
                    // still go through insertOrDelete.
                    val saveResult =
                        if (isTableClear && csvLine is CsvLine.ItemOperation.SaveItem) {
                            insertOnly(csvLine)
                        } else {
                            insertOrDelete(csvLine)
                        }

                    // Only item operations are counted, so file operations and malformed lines
                    // never change either counter.
                    when (saveResult) {
                        is Either.Left -> countOfNotLoaded++
                        is Either.Right -> countOfLoaded++
                    }

                    saveResult
                }
                is CsvLine.FileOperation -> {
                    val fileOperationResult = executeFileOperation(csvLine)
                    if (fileOperationResult is Either.Right) {
                        // A non-clearing operation sets this back to false, so only saves after a
                        // CLEAR_AND_LOAD line use insertOnly.
                        isTableClear = fileOperationResult.b
                    }
                    fileOperationResult.map { None }
                }
                is CsvLine.WrongItem -> Failure.Exchange.Local.WrongItemFormat(csvLine.line).toLeft()
                is CsvLine.WrongFileOperation -> Failure.Exchange.Local.WrongFileOperation.toLeft()
            }
        }.map {
            // Report progress every 10 loaded items
            if (countOfLoaded % 10 == 0) {
                // This also fires while the loaded count is 0, and it fires again for each
                // non-counted line at a multiple of 10. For example, after 10 loads a following
                // file operation line leaves the count at 10 and causes another emit.
                progressListener.emit(
                    LoadingProgress.FileProgress.InProcess(
                        ExchangeFileType.NODE_ATTRIBUTE_VALUE, countOfLoaded, countOfNotLoaded, false
                    )
                )
            }

            // Recorded here because takeWhile drops the failing element, so collect never sees it.
            if (it is Either.Left) {
                result = it
            }

            // takeWhile cancels the upstream at the first Left, so no line after a failure is
            // written.
            it
        }.takeWhile { it.isRight }.collect()

        // The last progress event carries the final counts whether processing succeeded or stopped
        // early.
        progressListener.emit(
            LoadingProgress.FileProgress.InProcess(
                ExchangeFileType.NODE_ATTRIBUTE_VALUE, countOfLoaded, countOfNotLoaded, true
            )
        )

        return result
    }

    private fun executeFileOperation(fileOperation: CsvLine.FileOperation<NodeAttributeValue>): Either<Failure, Boolean> {
        // The Boolean result becomes isTableClear. It is true only for CLEAR_AND_LOAD, and in that
        // case only after deleteAll succeeds.
        val isTableClear = fileOperation.type == ExchangeFileOperationType.CLEAR_AND_LOAD

        if (!isTableClear) {
            return Either.Right(isTableClear)
        }

        // A failed deleteAll leaves isTableClear unchanged in the caller and ends processing.
        return when (val deleteResult = nodeAttributeValueDbRepository.deleteAll()) {
            is Either.Left -> Either.Left(deleteResult.a)
            is Either.Right -> Either.Right(isTableClear)
        }
    }

    /**
     * This plain insert relies on the table having just been emptied by a CLEAR_AND_LOAD line.
     */
    private fun insertOnly(csvLine: CsvLine.ItemOperation.SaveItem<NodeAttributeValue>): Either<Failure, None> {
        return when (val result = nodeAttributeValueDbRepository.insert(csvLine.item.toDbEntity())) {
            is Either.Left -> Either.Left(result.a)
            is Either.Right -> Either.Right(None)
        }
    }

    /**
     * Saves update an existing row or insert a new one, and deletes remove the matching row. Each
     * returns the repository's Either directly.
     */
    private fun insertOrDelete(csvLine: CsvLine.ItemOperation<NodeAttributeValue>): Either<Failure, None> =
        when (csvLine) {
            is CsvLine.ItemOperation.SaveItem -> nodeAttributeValueDbRepository.updateOrInsert(
                csvLine.item.toDbEntity()
            )
            is CsvLine.ItemOperation.DeleteItem -> nodeAttributeValueDbRepository.delete(csvLine.item.toDbEntity())
        }

    class Params(val progressListener: MutableSharedFlow<LoadingProgress>, val file: File)
}
