/*
 * Imports repair documents and their tasks from an exchange CSV file into the local database. run
 * asks the file repository for a flow of parsed lines, and processLines walks them in order. While
 * it walks, it keeps two pieces of shared state: the current load mode and the exchange id of the
 * latest document line. A file-operation line sets the mode, each document line saves or deletes a
 * document, and each task line is stored under the document read before it. The first failing line
 * stops the walk, and its failure becomes the result.
 */
package com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase.None
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairTaskExchangeEntity
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairDocDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairTaskDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.usergroup.RepairToUserGroupDbRepository
import com.galnodex.datamobile.toir.domain.entities.RepairDocExchangeEntity
import com.galnodex.datamobile.toir.domain.entities.toir.RepairDocCsvLine
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileOperationType
import com.galnodex.datamobile.toir.domain.enums.toir.RepairDocStatus
import com.galnodex.datamobile.toir.domain.usecases.toir.RepairDocsDeleter
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.takeWhile
import java.io.File

class LoadRepairDocsFromFileUseCase(
    private val fileRepository: FileRepository,
    private val repairDocDbRepository: RepairDocDbRepository,
    private val repairTaskDbRepository: RepairTaskDbRepository,
    private val repairToUserGroupDbRepository: RepairToUserGroupDbRepository,
) : UseCase<None, LoadRepairDocsFromFileUseCase.Params>() {

    /**
     * A failure from reading the file is passed on unchanged; otherwise the result of processing
     * the lines is returned.
     */
    override suspend fun run(params: Params): Either<Failure, None> {
        val result = fileRepository.getRepairDocsCsvLineFlow(params.file)

        return when (result) {
            is Either.Left -> Either.Left(result.a)
            is Either.Right -> processLines(result.b)
        }
    }

    /**
     * Example: the lines CLEAR_AND_LOAD, save doc A, task, task clear the tasks and documents,
     * delete and then insert A with status NEW and its user groups, and insert both tasks with
     * repair id A. A task line placed before any document line fails, because docId is still null.
     */
    private suspend fun processLines(csvLines: Flow<RepairDocCsvLine>): Either<Failure, None> {
        var isTableClear = false
        var lastResult: Either<Failure, None> = None.toRight()
        // Exchange id of the latest document line. Task lines are linked to it, so tasks must come
        // after their document in the file.
        var docId: String? = null

        csvLines.map { csvLine ->
            when (csvLine) {
                is RepairDocCsvLine.WrongFileOperation -> Failure.Exchange.Local.WrongFileOperation.toLeft()
                is RepairDocCsvLine.FileOperation -> {
                    // The mode holds for every following line until another file-operation line
                    // changes it. Clear-and-load empties the tasks and documents first.
                    isTableClear = csvLine.type == ExchangeFileOperationType.CLEAR_AND_LOAD
                    if (isTableClear) RepairDocsDeleter(repairTaskDbRepository, repairDocDbRepository).run()
                    else None.toRight()
                }

                is RepairDocCsvLine.Error -> Failure.Exchange.Local.WrongFileOperation.toLeft()
                is RepairDocCsvLine.RepairDocOperation -> {
                    docId = csvLine.repairDoc.exchangeId

                    if (isTableClear) deleteDoc(docId)

                    // In clear mode a save uses a plain insert, while deletes, and every document
                    // line in the other mode, go through insertOrDeleteDoc.
                    if (isTableClear && csvLine is RepairDocCsvLine.RepairDocOperation.SaveRepairDoc) {
                        insertOnlyDoc(csvLine)
                    } else insertOrDeleteDoc(csvLine)
                }

                is RepairDocCsvLine.RepairTask -> {
                    if (isTableClear) insertOnlyTask(csvLine.repairTask, docId)
                    else insertOrDeleteTask(csvLine.repairTask, docId)
                }
            }
        }.onEach {
            // Remember the failure; processing stops right after it
            if (it is Either.Left) lastResult = it
        }.takeWhile {
            // takeWhile cancels the upstream flow at the first Left, so no later line is mapped or
            // written; onEach has already stored that failure.
            it.isRight
        }.collect()

        // Right of None when every line succeeded or the flow was empty.
        return lastResult
    }

    /**
     * Inserts the document with status NEW. Its user-group links are written only if that insert
     * succeeded, and the result of the link insert is returned.
     */
    internal fun insertOnlyDoc(
        csvLine: RepairDocCsvLine.RepairDocOperation.SaveRepairDoc
    ): Either<Failure, None> {
        val exchangeRepairDoc = csvLine.repairDoc

        val result =
            repairDocDbRepository.insert(exchangeRepairDoc.toDbEntity(RepairDocStatus.NEW))

        return when (result) {
            is Either.Left -> Either.Left(result.a)
            is Either.Right -> insertRepairToUserGroup(exchangeRepairDoc)
        }
    }

    private fun insertRepairToUserGroup(repairDoc: RepairDocExchangeEntity) =
        repairToUserGroupDbRepository.insertUserGroupsByRepairId(
            repairId = repairDoc.exchangeId,
            userGroupIds = repairDoc.exchangeUserGroupIds,
        )

    /**
     * A save updates or inserts the document and then its user-group links, stopping at the first
     * failure. A delete removes the document by its exchange id.
     */
    internal fun insertOrDeleteDoc(
        csvLine: RepairDocCsvLine.RepairDocOperation
    ): Either<Failure, None> {
        return when (csvLine) {
            is RepairDocCsvLine.RepairDocOperation.SaveRepairDoc -> {
                val exchangeRepairDoc = csvLine.repairDoc

                val result = repairDocDbRepository.updateOrInsert(
                    exchangeRepairDoc.toDbEntity(RepairDocStatus.NEW)
                )

                when (result) {
                    is Either.Left -> Either.Left(result.a)
                    is Either.Right -> repairToUserGroupDbRepository.updateOrInsertUserGroupsByRepairId(
                        repairId = exchangeRepairDoc.exchangeId,
                        userGroupIds = exchangeRepairDoc.exchangeUserGroupIds
                    )
                }
            }

            is RepairDocCsvLine.RepairDocOperation.DeleteRepairDoc -> {
                deleteDoc(csvLine.repairDoc.exchangeId)
            }
        }
    }

    /**
     * A null or empty id is reported as a wrong file operation instead of reaching the repository.
     */
    internal fun deleteDoc(repairId: String?): Either<Failure, None> {
        return if (!repairId.isNullOrEmpty()) {
            repairDocDbRepository.delete(repairId)
        } else Failure.Exchange.Local.WrongFileOperation.toLeft()
    }

    internal fun insertOnlyTask(
        exchangeRepairTask: RepairTaskExchangeEntity, repairId: String?
    ): Either<Failure, None> {
        // Same id check as deleteDoc, so a task with no preceding document fails here.
        return if (!repairId.isNullOrEmpty()) {
            repairTaskDbRepository.insert(
                exchangeRepairTask.toDbEntity(repairId)
            ).map { None }
        } else Failure.Exchange.Local.WrongFileOperation.toLeft()
    }

    /**
     * Only updates or inserts the task under the given repair id and never deletes; a null or
     * empty id fails the same way as in insertOnlyTask.
     */
    internal fun insertOrDeleteTask(
        exchangeRepairTask: RepairTaskExchangeEntity, repairId: String?
    ): Either<Failure, None> {
        return if (!repairId.isNullOrEmpty()) {
            repairTaskDbRepository.updateOrInsert(
                exchangeRepairTask.toDbEntity(repairId)
            )
        } else Failure.Exchange.Local.WrongFileOperation.toLeft()
    }

    /**
     * Exchange file whose lines are read by the file repository.
     */
    class Params(val file: File)
}
