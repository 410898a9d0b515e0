/*
 * Saves a repair document and then its repair log, stamping both with the same creation and update
 * times. It returns the document with the saved log attached. run computes the timestamps once and
 * passes them to saveDoc and saveLog. saveLog runs only after the document write succeeds, so a
 * failed document write leaves the log untouched. A log failure still returns Left even though the
 * document write already succeeded.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairLogDbEntity
import com.galnodex.datamobile.toir.data.models.toir.RepairDoc
import com.galnodex.datamobile.toir.data.repositories.toir.RepairDocDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairLogDbRepository
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity
import com.galnodex.datamobile.toir.extensions.entity.toir.toDocDbEntity
import com.galnodex.datamobile.toir.extensions.entity.toir.toLogDbEntity

class SaveRepairDocAndLogUseCase(
    private val repairDocDbRepository: RepairDocDbRepository,
    private val repairLogDbRepository: RepairLogDbRepository
) : UseCase<RepairDoc, SaveRepairDocAndLogUseCase.Params>() {
    class Params(val repairDoc: RepairDoc)

    override suspend fun run(params: Params): Either<Failure, RepairDoc> {
        // Update createdAt, updatedAt and log
        val repairDoc = params.repairDoc
        /**
         * A document without createdAt counts as new. With curTime 1700, a new document gets
         * createdAt 1700 and updatedAt null, while one with createdAt 1500 keeps 1500 and gets
         * updatedAt 1700.
         */
        val curTime = timestampInSeconds()
        val createdAt = repairDoc.createdAt ?: curTime
        val updatedAt: Long? = if (repairDoc.createdAt != null) curTime else null

        val saveDocResult =
            saveDoc(repairDoc = repairDoc, createdAt = createdAt, updatedAt = updatedAt)

        return when (saveDocResult) {
            is Either.Left -> Either.Left(saveDocResult.a)
            is Either.Right -> saveLog(
                repairDoc = repairDoc,
                createdAt = createdAt,
                updatedAt = updatedAt
            ).map {
                // The Right value is the entity built in saveLog, converted back to a model so the
                // returned copy carries the log, its id and the new timestamps.
                val log = it.fromDbEntity()
                return@map repairDoc.copy(
                    repairLogId = log.id, repairLog = log,
                    createdAt = createdAt, updatedAt = updatedAt
                )
            }
        }
    }

    private fun saveDoc(
        repairDoc: RepairDoc, createdAt: Long, updatedAt: Long?
    ): Either<Failure, UseCase.None> {
        val repairDocDb = repairDoc.toDocDbEntity(
            createdAt = createdAt, updatedAt = updatedAt
        )
        return repairDocDbRepository.updateOrInsert(repairDocDb)
    }

    private fun saveLog(
        repairDoc: RepairDoc, createdAt: Long, updatedAt: Long?
    ): Either<Failure, RepairLogDbEntity> {
        val repairLog = repairDoc.toLogDbEntity(
            createdAt = createdAt, updatedAt = updatedAt
        )
        // On success the repository result is replaced by the locally built entity, which is what
        // run turns into the returned log.
        return repairLogDbRepository.updateOrInsert(repairLog).map { repairLog }
    }
}
