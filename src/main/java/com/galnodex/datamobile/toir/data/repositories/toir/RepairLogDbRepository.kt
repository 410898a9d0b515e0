/*
 * Declares the storage contract for repair log records: writes, lookups, lists filtered by
 * exchange status, bulk deletes and in-place id rewrites. Each result is wrapped in Either, with
 * Failure on the left.
 */
package com.galnodex.datamobile.toir.data.repositories.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase.None
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairLogDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairLogDbEntityWithData
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus

interface RepairLogDbRepository {
    fun insert(entity: RepairLogDbEntity): Either<Failure, Long>
    fun update(entity: RepairLogDbEntity): Either<Failure, Int>
    /**
     * Reports success only as None, so callers learn nothing about whether a row was updated or
     * added.
     */
    fun updateOrInsert(entity: RepairLogDbEntity): Either<Failure, None>
    /**
     * A missing id comes back as the Failure ItemNotFound.
     */
    fun getItemById(id: String): Either<Failure, RepairLogDbEntityWithData>
    fun getAll(): Either<Failure, List<RepairLogDbEntityWithData>>
    fun getAllFinished(): Either<Failure, List<RepairLogDbEntityWithData>>
    fun getAllUnloaded(): Either<Failure, List<RepairLogDbEntityWithData>>
    /**
     * Complement of getAllUnloaded: any status other than UNLOADED, FINISHED included.
     */
    fun getAllNotUnloaded(): Either<Failure, List<RepairLogDbEntityWithData>>
    fun deleteAll(): Either<Failure, None>
    fun deleteAllByDocId(docId: String): Either<Failure, None>
    /**
     * Rewrites a record's id from oldId to newId; updateDefectIds does the same for the defect
     * link stored on repair logs.
     */
    fun updateId(oldId: String, newId: String): Either<Failure, Int>
    fun updateDefectIds(oldDefectId: String, newDefectId: String): Either<Failure, Int>
    fun updateExchangeStatus(
        repairLogId: String,
        newExchangeStatus: ExchangeStatus
    ): Either<Failure, Int>
}
