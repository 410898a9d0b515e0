/*
 * Downloads repair documents from the accounting service and applies them to the local database.
 * getDocsFromRemote first reads every stored document so their ids go with the request, and
 * saveDocsToDb then handles each returned document. Deleted documents are removed; others are
 * written with their tasks, each task's repair type, unit and node, and the document's user-group
 * links. forceInsert chooses plain inserts or updateOrInsert for the document, tasks and links.
 * Any Left from the local read, the remote call or a save becomes the result, and progress is
 * emitted for every 100 saved documents.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.entities.toir.usergroup.RepairToUserGroupDbEntity
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.NodeAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.RepairDocAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.RepairTypeAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.UnitAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.service.AccountingRemoteService
import com.galnodex.datamobile.toir.data.repositories.toir.RepairDocDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairTaskDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.usergroup.RepairToUserGroupDbRepository
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.extensions.orFalse
import com.galnodex.datamobile.toir.extensions.runBeforeLeft
import com.galnodex.datamobile.toir.extensions.runBeforeLeftSuspend
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity
import com.galnodex.datamobile.toir.extensions.entity.toir.toDocDbEntity

import kotlinx.coroutines.flow.MutableSharedFlow

/*** Завантаження документів ремонтів із бэкенду  */
class RepairDocsRemoteLoader(
    private val accountingRemoteService: AccountingRemoteService,
    private val repairDocDbRepository: RepairDocDbRepository,
    private val repairTaskDbRepository: RepairTaskDbRepository,
    private val repairDocDeleter: RepairDocDeleter,
    private val repairToUserGroupDbRepository: RepairToUserGroupDbRepository,
    private val repairTypeDtoWithDataDbSaver: RepairTypeDtoWithDataDbSaver,
    private val unitDtoWithDataDbSaver: UnitDtoWithDataDbSaver,
    private val nodeDtoWithDataDbSaver: NodeDtoWithDataDbSaver
) : SimpleUseCase {
    /**
     * Returns the number of documents inserted or updated; deleted documents and documents without
     * an id are not counted.
     */
    suspend fun run(
        userId: String,
        deviceId: String,
        forceInsert: Boolean,
        progressListenerFlow: MutableSharedFlow<LoadingProgress>
    ): Either<Failure, Int> {
        // The Left is rewrapped rather than returned because its Right type is a list, while run
        // returns an Int.
        return when (val repairDocList = getDocsFromRemote(userId, deviceId)) {
            is Either.Left -> Either.Left(repairDocList.a)
            is Either.Right -> saveDocsToDb(
                repairDocList.b, forceInsert,
                progressListenerFlow
            )
        }
    }

    /**
     * The local read happens before the network call, so a database failure returns without
     * contacting the service.
     */
    private suspend fun getDocsFromRemote(
        userId: String,
        deviceId: String
    ): Either<Failure, List<RepairDocAccountingResponseDto>> {
        val localDocs = when (val all = repairDocDbRepository.getAll()) {
            is Either.Left -> return Either.Left(all.a)
            is Either.Right -> all.b
        }
        // An empty local table sends an empty id list.
        val ids = localDocs.map { it.id }
        // On success, the result of getAll() on the response body is returned as the document
        // list.
        return when (val response = accountingRemoteService.getRepairDocs(userId, deviceId, ids)) {
            is Either.Left -> Either.Left(response.a)
            is Either.Right -> response.b.getAll()
        }
    }

    /**
     * loadedQty is captured by the per-document lambda and read by map only after iteration, so
     * the returned Int is the final count of saved documents.
     */
    private suspend fun saveDocsToDb(
        docs: List<RepairDocAccountingResponseDto>,
        forceInsert: Boolean,
        progressListenerFlow: MutableSharedFlow<LoadingProgress>
    ): Either<Failure, Int> {
        var loadedQty = 0
        return docs.runBeforeLeftSuspend { dto ->
            val repairDocId = dto.id ?: return@runBeforeLeftSuspend UseCase.None.toRight()

            // A null isDeleted counts as false, so such a document is saved, not deleted.
            if (dto.isDeleted.orFalse()) {
                // The deleter's result is returned directly; deletions don't touch loadedQty or
                // trigger progress.
                return@runBeforeLeftSuspend deleteDoc(repairDocId)
            } else {
                // Вставляем либо обновляем запись в БД
                val saveResult = insertOrUpdateDoc(dto, repairDocId, forceInsert)
                // The count is increased only after a successful save.
                if (saveResult is Either.Left) return@runBeforeLeftSuspend Either.Left(saveResult.a)
                loadedQty++
                if (loadedQty % 100 == 0) {
                    progressListenerFlow.emit(
                        LoadingProgress.OnlineProgress.InProcess(
                            ExchangeFileType.REPAIR_DOC, loadedQty, false
                        )
                    )
                }
                return@runBeforeLeftSuspend UseCase.None.toRight()
            }
        }.map { loadedQty }
    }

    /** Удаляем документ ремонтов  */
    private fun deleteDoc(docId: String): Either<Failure, UseCase.None> {
        return repairDocDeleter.run(docId)
    }

    /** Вставляем или обновляем запись в БД  */
    private fun insertOrUpdateDoc(
        item: RepairDocAccountingResponseDto,
        repairDocId: String,
        forceInsert: Boolean
    ): Either<Failure, Any> {
        // The document row is built from the dto; its tasks and group links are written separately
        // below.
        val repairDocEntity = item.toDocDbEntity()

        // A null userGroupIds list means no link rows are written; otherwise each group id becomes
        // one link to this document.
        val userGroupIds = item.userGroupIds?.map {
            RepairToUserGroupDbEntity().also { r2ug ->
                r2ug.repairId = item.id ?: ""
                r2ug.userGroupId = it
            }
        }
        // Вставляем записи всех таблиц, зависимых от выбранной сущности
        return if (forceInsert) {
            // Repair types and units are not cleared with the documents and may be shared by
            // several tasks, so they are updated or inserted; the node saver gets forceInsert.
            val tasksResult: Either<Failure, Any> =
                when (val docResult = repairDocDbRepository.insert(repairDocEntity)) {
                    is Either.Left -> Either.Left(docResult.a)
                    is Either.Right -> item.tasks?.runBeforeLeft { repairTaskDto ->
                        val typeResult: Either<Failure, UseCase.None> =
                            when (val taskResult = repairTaskDbRepository.insert(repairTaskDto.toDbEntity(repairDocId))) {
                                is Either.Left -> Either.Left(taskResult.a)
                                is Either.Right -> saveRepairType(false, repairTaskDto.repairType)
                            }
                        // Each step runs only if the one before it succeeded. The order is task
                        // row, repair type, unit, node, and the first Left is carried through
                        // unchanged.
                        val unitResult: Either<Failure, UseCase.None> = when (typeResult) {
                            is Either.Left -> Either.Left(typeResult.a)
                            is Either.Right -> saveUnit(false, repairTaskDto.unit)
                        }
                        // The value of this when is the result for one task, given to
                        // runBeforeLeft. A null task list gives success without writing any tasks.
                        when (unitResult) {
                            is Either.Left -> Either.Left(unitResult.a)
                            is Either.Right -> saveNode(forceInsert, repairTaskDto.node)
                        }
                    } ?: UseCase.None.toRight()
                }
            // Group links are written only after the document and its tasks succeeded.
            when (tasksResult) {
                is Either.Left -> Either.Left(tasksResult.a)
                is Either.Right -> userGroupIds?.runBeforeLeft { repairToUserGroupDbRepository.insert(it) }
                    ?: UseCase.None.toRight()
            }

        }  // Обновляем записи всех таблиц, зависимых от выбранной сущности
        else {
            // This branch runs when forceInsert is false. It follows the same chain with
            // updateOrInsert, and it passes that false flag to all three savers.
            val tasksResult: Either<Failure, Any> =
                when (val docResult = repairDocDbRepository.updateOrInsert(repairDocEntity)) {
                    is Either.Left -> Either.Left(docResult.a)
                    is Either.Right -> item.tasks?.runBeforeLeft { repairTaskDto ->
                        val typeResult: Either<Failure, UseCase.None> =
                            when (val taskResult = repairTaskDbRepository.updateOrInsert(repairTaskDto.toDbEntity(repairDocId))) {
                                is Either.Left -> Either.Left(taskResult.a)
                                is Either.Right -> saveRepairType(forceInsert, repairTaskDto.repairType)
                            }
                        val unitResult: Either<Failure, UseCase.None> = when (typeResult) {
                            is Either.Left -> Either.Left(typeResult.a)
                            is Either.Right -> saveUnit(forceInsert, repairTaskDto.unit)
                        }
                        when (unitResult) {
                            is Either.Left -> Either.Left(unitResult.a)
                            is Either.Right -> saveNode(forceInsert, repairTaskDto.node)
                        }
                    } ?: UseCase.None.toRight()
                }
            // Links are also written with updateOrInsert here, so rows that already exist are
            // kept, not duplicated.
            when (tasksResult) {
                is Either.Left -> Either.Left(tasksResult.a)
                is Either.Right -> userGroupIds?.runBeforeLeft { repairToUserGroupDbRepository.updateOrInsert(it) }
                    ?: UseCase.None.toRight()
            }
        }
    }

    /** Сохраняем вид ремонта  */
    private fun saveRepairType(forceInsert: Boolean, repairTypeDto: RepairTypeAccountingResponseDto?): Either<Failure, UseCase.None> {
        // The repair type dto may be null and is passed on unchanged; how null is handled is left
        // to the saver.
        return repairTypeDtoWithDataDbSaver.run(forceInsert, repairTypeDto)
    }

    /** Сохраняем единицу измерения  */
    private fun saveUnit(forceInsert: Boolean, unitDto: UnitAccountingResponseDto?): Either<Failure, UseCase.None> {
        // As with repair types, a null unit dto goes straight to the saver.
        return unitDtoWithDataDbSaver.run(forceInsert, unitDto)
    }

    /** Сохраняем узел  */
    private fun saveNode(forceInsert: Boolean, nodeDto: NodeAccountingResponseDto?): Either<Failure, UseCase.None> {
        // Only the node saver gets the caller's forceInsert in both branches.
        return nodeDtoWithDataDbSaver.run(forceInsert, nodeDto)
    }
}
