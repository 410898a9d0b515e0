/*
 * Syncs checklist docs from the remote accounting service into the local database. run first reads
 * all local docs and sends their ids, with the user and device ids, to the remote; a failure at
 * either step is returned before anything is written. Each returned doc is then either deleted
 * locally or saved together with its unit and node, in list order. Saved docs are counted, and
 * progress is emitted to the caller's flow. The result is the number of saved docs.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir.checklist

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.ChecklistDocAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.service.AccountingRemoteService
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistDocDbRepository
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.domain.usecases.toir.ChecklistDocDeleter
import com.galnodex.datamobile.toir.domain.usecases.toir.NodeDtoWithDataDbSaver
import com.galnodex.datamobile.toir.domain.usecases.toir.UnitDtoWithDataDbSaver
import com.galnodex.datamobile.toir.extensions.orFalse
import com.galnodex.datamobile.toir.extensions.runBeforeLeftSuspend
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity

import kotlinx.coroutines.flow.MutableSharedFlow

class ChecklistDocsRemoteLoader(
    private val accountingRemoteService: AccountingRemoteService,
    private val checklistDocDbRepository: ChecklistDocDbRepository,
    private val checklistDocDeleter: ChecklistDocDeleter,
    private val unitDtoWithDataDbSaver: UnitDtoWithDataDbSaver,
    private val nodeDtoWithDataDbSaver: NodeDtoWithDataDbSaver
) : SimpleUseCase {

    suspend fun run(
        userId: String,
        deviceId: String,
        forceInsert: Boolean,
        progressListenerFlow: MutableSharedFlow<LoadingProgress>
    ): Either<Failure, Int> {
        // A failure from the local read or the remote call is copied into a new Left, so the Right
        // type changes from the doc list to Int.
        return when (val docs = getDocsFromRemote(userId, deviceId)) {
            is Either.Left -> Either.Left(docs.a)
            is Either.Right -> saveDocsToDb(docs.b, forceInsert, progressListenerFlow)
        }
    }

    private suspend fun getDocsFromRemote(
        userId: String,
        deviceId: String
    ): Either<Failure, List<ChecklistDocAccountingResponseDto>> {
        val localDocs = when (val all = checklistDocDbRepository.getAll()) {
            is Either.Left -> return Either.Left(all.a)
            is Either.Right -> all.b
        }
        // Only the local doc ids are sent, so an empty local table sends an empty list.
        val ids = localDocs.map { doc -> doc.id }
        return when (val response = accountingRemoteService.getChecklistDocs(
            userId,
            deviceId,
            ids
        )) {
            is Either.Left -> Either.Left(response.a)
            is Either.Right -> response.b.getAll()
        }
    }

    private suspend fun saveDocsToDb(
        docs: List<ChecklistDocAccountingResponseDto>,
        forceInsert: Boolean,
        progressListenerFlow: MutableSharedFlow<LoadingProgress>
    ): Either<Failure, Int> {
        // Counts only saved docs; deleted docs never increment it. It lives outside the loop so
        // the final map can read it.
        var loadedQty = 0
        return docs.runBeforeLeftSuspend {
            // A doc marked deleted is removed through checklistDocDeleter in its db entity form,
            // and the delete's Either is what the loop receives for that doc.
            return@runBeforeLeftSuspend if (it.isDeleted.orFalse())
                deleteDoc(it)
            else {
                // A failed save ends the loop with its Left, and the doc is not counted.
                val saveResult = insertOrUpdateDoc(it, forceInsert)
                if (saveResult is Either.Left) return@runBeforeLeftSuspend Either.Left(saveResult.a)
                // The pre-increment counts this save before the check, so progress is emitted
                // after the 100th save, the 200th, and so on. With 250 saves the flow gets 100 and
                // 200, and the final 250 appears only in the returned count.
                if (++loadedQty % 100 == 0)
                    progressListenerFlow.emit(
                        LoadingProgress.OnlineProgress.InProcess(
                            ExchangeFileType.CHECKLIST_DOC,
                            loadedQty,
                            false
                        )
                    )
                // Right(None) tells the loop this doc succeeded. The value itself is thrown away
                // by the map below, which puts loadedQty in its place.
                UseCase.None.toRight()
            }
        }.map { loadedQty }
    }

    private fun deleteDoc(docDto: ChecklistDocAccountingResponseDto) =
        checklistDocDeleter.run(docDto.toDbEntity())

    private fun insertOrUpdateDoc(
        item: ChecklistDocAccountingResponseDto,
        forceInsert: Boolean
    ): Either<Failure, UseCase.None> {
        // forceInsert selects a plain insert instead of updateOrInsert. The same flag is passed to
        // the node saver; the unit is not cleared with the docs and may be shared by several docs,
        // so it is always updated or inserted.
        val docSaved = if (forceInsert)
            checklistDocDbRepository.insert(item.toDbEntity())
        else
            checklistDocDbRepository.updateOrInsert(item.toDbEntity())
        // The unit is saved only after the doc saves, and the node only after the unit saves. A
        // failure skips the later steps and is returned.
        val unitSaved = when (docSaved) {
            is Either.Left -> Either.Left(docSaved.a)
            is Either.Right -> unitDtoWithDataDbSaver.run(false, item.unit)
        }
        // This returns the node saver's own Either, so the Right here is whatever that saver gives
        // on success.
        return when (unitSaved) {
            is Either.Left -> Either.Left(unitSaved.a)
            is Either.Right -> nodeDtoWithDataDbSaver.run(forceInsert, item.node)
        }
    }
}
