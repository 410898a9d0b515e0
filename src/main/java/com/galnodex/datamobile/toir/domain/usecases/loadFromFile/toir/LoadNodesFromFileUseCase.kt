/*
 * Imports node records from a CSV exchange file into the node table and reports progress through a
 * shared flow. run gets a flow of parsed lines from the file repository and, if that works, passes
 * it to processLines. processLines handles each line by kind: a file operation may wipe the table,
 * an item line saves or deletes a node, and a malformed line becomes a failure. Loaded and
 * rejected item counts feed progress events, and the first failure stops collection and is
 * returned.
 */
package com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase.None
import com.galnodex.datamobile.toir.data.files.mappers.toir.CsvToNodeEntityMapper
import com.galnodex.datamobile.toir.data.models.toir.Node
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.NodeDbRepository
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

private typealias Process = LoadingProgress.FileProgress.InProcess

class LoadNodesFromFileUseCase(
    private val fileRepository: FileRepository,
    private val nodeDbRepository: NodeDbRepository
) : UseCase<None, LoadNodesFromFileUseCase.Params>() {

    class Params(
        val progressListener: MutableSharedFlow<LoadingProgress>,
        val file: File
    )

    /**
     * If the file cannot be read, that failure is returned as is and no progress event is sent.
     */
    override suspend fun run(params: Params): Either<Failure, None> {
        return when (val csvLineFlow = fileRepository.getCsvLineFlow(params.file, CsvToNodeEntityMapper())) {
            is Either.Left -> Either.Left(csvLineFlow.a)
            is Either.Right -> processLines(csvLineFlow.b, params.progressListener)
        }
    }

    private suspend fun processLines(
        csvLines: Flow<CsvLine<Node>>,
        progressListener: MutableSharedFlow<LoadingProgress>,
    ): Either<Failure, None> {
        // Stays Right unless a line fails, in which case it holds that line's failure.
        var result: Either<Failure, None> = Either.Right(None)
        var countOfLoaded = 0
        var countOfNotLoaded = 0
        // Set by each successful file operation line; while it is true, SaveItem lines use
        // insertOnly instead of updateOrInsert.
        var isTableClear = false
        val process = LoadingProgress.FileProgress.InProcess(
            fileType = ExchangeFileType.NODE,
            loaded = countOfLoaded,
            notLoaded = countOfNotLoaded,
            isComplete = false
        )
        // Sends a zero-count event before any line is read, so the listener sees the import start.
        progressListener.emit(process)
        csvLines
            .map { csvLine ->
                val insertResult: Either<Failure, None> = when (csvLine) {
                    is CsvLine.WrongFileOperation -> Failure.Exchange.Local.WrongFileOperation.toLeft()

                    is CsvLine.FileOperation -> {
                        // A failed file operation is not added to either counter; it only ends the
                        // import.
                        executeFileOperation(csvLine)
                            .also { if (it is Either.Right) isTableClear = it.b }
                            .map { None }
                    }

                    is CsvLine.WrongItem -> Failure.Exchange.Local.WrongItemFormat(csvLine.line).toLeft()

                    is CsvLine.ItemOperation -> {
                        // After the table was cleared, saved items only need to be inserted
                        (if (isTableClear && csvLine is CsvLine.ItemOperation.SaveItem) {
                            insertOnly(csvLine)
                        } else {
                            insertOrDelete(csvLine)
                        }).also { csvLineResult ->
                            if (csvLineResult is Either.Left) countOfNotLoaded++
                            if (csvLineResult is Either.Right) countOfLoaded++
                        }
                    }
                }
                // Only item lines change the counters, so malformed lines and file operations add
                // to neither count.
                insertResult
            }
            .map {
                // Report progress every 10 loaded items
                if (countOfLoaded % 10 == 0) {
                    progressListener.emit(
                        process.copy(
                            loaded = countOfLoaded,
                            notLoaded = countOfNotLoaded,
                        )
                    )
                }
                // This runs before takeWhile sees the element, so the first Left is stored and
                // then ends the flow.
                if (it is Either.Left) result = it
                it
            }
            .takeWhile { it.isRight }
            .collect()
        // The completion event is sent even when the import stopped on a failure, with the counts
        // reached so far.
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
     * Returns true only for CLEAR_AND_LOAD and only after deleteAll succeeds; any other type
     * leaves the table as it is and returns false.
     */
    private fun executeFileOperation(fileOperation: CsvLine.FileOperation<Node>): Either<Failure, Boolean> {
        val clearTable = fileOperation.type == ExchangeFileOperationType.CLEAR_AND_LOAD
        return if (clearTable) {
            when (val deleteResult = nodeDbRepository.deleteAll()) {
                is Either.Left -> Either.Left(deleteResult.a)
                is Either.Right -> Either.Right(clearTable)
            }
        } else {
            Either.Right(clearTable)
        }
    }

    /**
     * Used only after the table was wiped, so there is no existing row to update.
     */
    private fun insertOnly(csvLine: CsvLine.ItemOperation.SaveItem<Node>): Either<Failure, None> =
        when (val insertResult = nodeDbRepository.insert(csvLine.item.toDbEntity())) {
            is Either.Left -> Either.Left(insertResult.a)
            is Either.Right -> Either.Right(None)
        }

    /**
     * Returns the repository's result unchanged, so its failure is what gets counted and reported.
     */
    private fun insertOrDelete(csvLine: CsvLine.ItemOperation<Node>) = when (csvLine) {
        is CsvLine.ItemOperation.SaveItem -> nodeDbRepository.updateOrInsert(
            csvLine.item.toDbEntity()
        )

        is CsvLine.ItemOperation.DeleteItem -> nodeDbRepository.delete(
            csvLine.item.toDbEntity()
        )
    }

}
