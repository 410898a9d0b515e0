/*
 * Records a new answer for one checklist step and then marks its document as in work. run inserts
 * the log through writeNewLog first and calls updateDocStatus only after the insert succeeds, so a
 * failed insert leaves the document status untouched. Both steps reduce their successful results
 * to None, so callers learn only whether the whole chain worked.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir.checklist

import android.location.Location
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistLog
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistLogDbRepository
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistDocStatus
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.extensions.toLatLonString
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity

class InsertChecklistLogUseCase(
    private val checklistLogDbRepository: ChecklistLogDbRepository,
    private val checklistDocStatusByDocIdUpdater: ChecklistDocStatusByDocIdUpdater
) :
    UseCase<UseCase.None, InsertChecklistLogUseCase.Params>() {

    /**
     * logId comes from the caller rather than being generated here, so the caller controls the key
     * used for the insert.
     */
    class Params(
        val logId: String,
        val docId: String,
        val checklistId: String,
        val checklistStepId: String,
        val value: String?,
        val userId: String,
        val location: Location?,
    )

    /**
     * If the insert succeeds but the status update fails, the log stays written while run still
     * returns the updater's Left failure.
     */
    override suspend fun run(params: Params): Either<Failure, None> {
        return when (val result = writeNewLog(params)) {
            is Either.Left -> Either.Left(result.a)
            is Either.Right -> updateDocStatus(params.docId)
        }
    }

    /**
     * Every successful insert asks the updater to set IN_WORK for this docId, and the updater's
     * own return value is replaced by None.
     */
    private fun updateDocStatus(docId: String): Either<Failure, None> =
        checklistDocStatusByDocIdUpdater.run(docId, ChecklistDocStatus.IN_WORK)
            .map { None }

    /**
     * createdAt is stamped here with the current time, and updatedAt starts as null. A missing
     * location goes through toLatLonString as null.
     */
    private fun writeNewLog(params: Params): Either<Failure, None> =
        checklistLogDbRepository
            .insert(
                ChecklistLog(
                    id = params.logId,
                    checklistDocId = params.docId,
                    checklistId = params.checklistId,
                    checklistStepId = params.checklistStepId,
                    value = params.value,
                    userId = params.userId,
                    location = params.location.toLatLonString(),
                    createdAt = timestampInSeconds(),
                    updatedAt = null,
                ).toDbEntity()
            )
            .map { None }
}
